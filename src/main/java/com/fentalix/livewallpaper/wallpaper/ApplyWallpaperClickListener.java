/*
 * Handles the apply button on LaunchActivity. It reads the saved "bg_index" preference, counts the
 * files under the "bgs" assets folder, subtracts each entry whose value is 0, and stores the
 * result in the activity's selectedCount. With nothing selected it shows a toast. Otherwise it
 * shows the count, broadcasts "livewallpaper" so the running engine reloads its settings, and
 * opens the live wallpaper picker.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fentalix.common.AppLauncher;
import com.fentalix.common.StringTrimmer;

import java.io.IOException;

final class ApplyWallpaperClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	ApplyWallpaperClickListener(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	public final void onClick(View view) {
		String bgIndex = activity.context.getSharedPreferences("user_pref", android.content.Context.MODE_PRIVATE).getString("bg_index", "");
		if (bgIndex != null) {
			try {
				// Starts from the total number of asset files; if listing fails, selectedCount
				// keeps its earlier value.
				activity.selectedCount = activity.context.getResources().getAssets().list("bgs").length;
				Log.i("LaunchActivity", "count" + activity.selectedCount);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// entries are "<value>_" pairs; each value 0 removes one wallpaper from the count
			while (bgIndex.length() > 0) {
				int index = bgIndex.indexOf("_");
				// Example: "1_0_1_" with 3 asset files removes one for the single 0, leaving a
				// count of 2.
				if (Integer.parseInt((String) bgIndex.subSequence(0, index)) == 0) {
					activity.selectedCount--;
				}
				bgIndex = StringTrimmer.substringFrom(bgIndex, index + 1);
			}
			Log.i("LaunchActivity", "count" + activity.selectedCount);
		}
		// After the loop bgIndex is empty, so this check passes once the preference has been
		// parsed.
		if (bgIndex.length() == 0) {
			if (activity.selectedCount == 0) {
				Toast toast = Toast.makeText(activity.context, R.string.nochoose_wallpaper, Toast.LENGTH_SHORT);
				toast.show();
			} else {
				Log.i("LaunchActivity", "count" + activity.selectedCount);
				Toast toast = Toast.makeText(activity.context, "选择了" + activity.selectedCount + "张壁纸", Toast.LENGTH_SHORT);
				toast.show();
				activity.sendBroadcast(new Intent("livewallpaper"));
				AppLauncher.launch(activity.context, "com.android.wallpaper.livepicker");
			}
		}
	}
}
