/*
 * Settings screen that loads the XML config, shows a banner over a startup background, and
 * broadcasts "livewallpaper" so the running engine reloads its layers. Settings are saved each
 * time the activity pauses.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fentalix.common.ConfigLoader;
import com.fentalix.livewallpaper.util.SettingsSaver;
import com.fentalix.view.BannerView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class SettingsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConfigLoader loader = new ConfigLoader(this);
		// Load failures are only printed, so the screen still opens if the config is missing or
		// malformed.
		try {
			loader.loadConfig();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		RelativeLayout layout = new RelativeLayout(this);
		this.setContentView(layout);

		BannerView bannerView = new BannerView(this);
		layout.addView(bannerView);


		layout.setBackgroundResource(R.drawable.startup);

		// Sent on every creation and received by LiveWallpaperReceiver, which calls the engine's
		// updateConfigs.
		sendBroadcast(new Intent("livewallpaper"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving in onPause stores the settings each time the user leaves this screen.
		SettingsSaver saver = new SettingsSaver(this);
		saver.saveSettings();
	}
}
