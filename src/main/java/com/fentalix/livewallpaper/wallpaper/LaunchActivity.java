/*
 * Main launcher screen. While a non-cancellable progress dialog shows, it starts the ad loader,
 * loads config and copies SettingRegistry values into preferences, then builds four menu rows:
 * apply the wallpaper, toggle the screensaver, choose backgrounds and open settings. The ad loader
 * and the menu panel call back through dismissLoading, initSettings and onMenuItemClick. Settings
 * are saved again on pause, and "livewallpaper" broadcasts on create, pause and resume let the
 * wallpaper service reload. The Back key opens one of two quit dialogs, chosen by the ad loader's
 * status.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalix.callback.ActivityCallback;
import com.fentalix.common.ConfigLoader;
import com.fentalix.util.Utils;
import com.fentalix.ads.AdCallback;
import com.fentalix.ads.BackgroundLoader;
import com.fentalix.ads.MenuCallback;
import com.fentalix.ads.NoticeType;
import com.fentalix.livewallpaper.background.BackgroundStore;
import com.fentalix.livewallpaper.util.ScreenSaverChecker;
import com.fentalix.livewallpaper.util.SettingsSaver;
import com.fentalix.livewallpaper.view.Background;
import com.fentalix.view.MenuItemView;
import com.fentalix.view.MenuPanel;
import com.fentalix.view.PanelStyle;

public class LaunchActivity extends Activity implements ActivityCallback,
														AdCallback,
														MenuCallback{
	Context context;
	int selectedCount;
	private BackgroundStore backgroundStore;
	
	private MenuPanel menuPanel;
	BackgroundLoader adManager;
	public static boolean running = false;
	
	private ProgressDialog progressDialog = null;
	private final String tag = "LaunchActivity";
	private SettingsSaver settingsSaver;
	private int screenWidth;
	private int screenHeight;
	
	private MenuItemView screensaverItem = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		setContentView(R.layout.launch_view);
		
		backgroundStore = new BackgroundStore(context);
		
		// The user cannot cancel this dialog; it stays until dismissLoading cancels it.
		progressDialog = new ProgressDialog(this);  
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.launching)); 
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		adManager = new BackgroundLoader(context, this);
		// loadAds runs before initAds; dismissLoading later calls prepareAds and releaseAds on the
		// same loader.
		adManager.loadAds();
		adManager.initAds();
		ConfigLoader config = new ConfigLoader(this);
		// Any failure while loading config is ignored and start-up carries on.
		try {
			config.loadConfig();
		} catch (Exception e) {
			
		}
		settingsSaver = new SettingsSaver(this);
		// Stores the current setting values at start-up; initSettings and onPause store them
		// again.
		settingsSaver.saveSettings();
		
		screenWidth = Utils.screenWidth(context);
		screenHeight = Utils.screenHeight(context);
		// The sizes passed to the panel are fractions of the screen, e.g. on a 480×800 screen they
		// come to 20, 480, 133 and 120.
		menuPanel = new MenuPanel(this, 
								  this, 
								  PanelStyle.EHaveSubLayout, 
								  screenWidth / 24,
								  screenWidth,
								  screenHeight / 6,
								  screenWidth / 4,
								  "menu_toolbar_bg.png");
		menuPanel.setAnimationStyle(android.R.style.Animation_Translucent);

		LinearLayout parentLayout = (LinearLayout)findViewById(R.id.setting_and_use_wallpaper);
		MenuItemView wallItem = new MenuItemView(this,
											 R.string.use_wallpaper_id,
											 R.string.use_wallpaper);
		wallItem.setId(R.string.use_wallpaper_layout_id);
		// Each row's label is looked up under id 0 inside its MenuItemView, and the same lookup is
		// used for every row.
		TextView textView = (TextView)wallItem.findViewById(0);
		textView.setTextColor(Color.BLACK);
		wallItem.setClickable(true);
		wallItem.setOnClickListener(new ApplyWallpaperClickListener(this));
		parentLayout.addView(wallItem);
		
		parentLayout = (LinearLayout)findViewById(R.id.setting_and_use_screensaver);
		screensaverItem = new MenuItemView(this,
									 R.string.use_screensaver_id,
									 R.string.use_screensaver);
		screensaverItem.setId(R.string.use_screensaver_layout_id);
		textView = (TextView)screensaverItem.findViewById(0);
		// The label reflects whether ScreenSaverChecker reports the screensaver as enabled,
		// offering to close it if so.
		if(ScreenSaverChecker.isEnabled(context)){
			textView.setText(R.string.close_screensaver);
		}
		else
			textView.setText(R.string.use_screensaver);
		textView.setTextColor(Color.BLACK);
		screensaverItem.setClickable(true);
		// screensaverItem is kept in a field so onMenuItemClick can change this label later.
		screensaverItem.setOnClickListener(new LaunchActionClickListener(this));
		parentLayout.addView(screensaverItem);
		
		parentLayout = (LinearLayout)findViewById(R.id.setting_and_select_screensaver);
		MenuItemView selBgItem = new MenuItemView(this,
											 R.string.setting_background,
											 R.string.setting_background);
		selBgItem.setId(R.string.use_screensaver_layout_id);
		textView = (TextView)selBgItem.findViewById(0);
		textView.setTextColor(Color.BLACK);
		selBgItem.setClickable(true);
		selBgItem.setOnClickListener(new OpenBackgroundSelectClickListener(this));
		parentLayout.addView(selBgItem);
		
		parentLayout = (LinearLayout)findViewById(R.id.setting_and_setting);
		MenuItemView settingItem = new MenuItemView(this,
											 R.string.setting_id,
											 R.string.setting);
		settingItem.setId(R.string.setting_layout_id);                                             
		textView = (TextView)settingItem.findViewById(0);
		textView.setTextColor(Color.BLACK);
		settingItem.setClickable(true);
		settingItem.setOnClickListener(new OpenSettingsClickListener(this));
		parentLayout.addView(settingItem);
		    
		// Writes each background's selected flag as "1_" or "0_", e.g. "1_1_0_", the format
		// BackgroundSelectActivity writes and parses, before telling the wallpaper to reload.
		String bgIndex = "";
	    for(int i = 0; i < backgroundStore.getItems().size(); i++){
	    	int selected = backgroundStore.getItems().get(i).selected ? 1 : 0;
	    	bgIndex += (String.valueOf(selected) + "_");
	    }
	    context.getSharedPreferences("user_pref", 0).edit().putString("bg_index", bgIndex).commit();
	    sendBroadcast(new Intent("livewallpaper"));
	}

	@Override
	public final void initSettings() {
		settingsSaver = new SettingsSaver(this);
		settingsSaver.saveSettings();
		Background background = (Background) findViewById(R.id.launch_view_background);
		background.refresh();
		
	}

	@Override
	public final void onMenuItemClick(int itemViewId) {
		// Id 0 toggles the screensaver service; every other id shows the no-rights notice.
		if(itemViewId == 0) {
			TextView textView = (TextView)screensaverItem.findViewById(0);
			if(ScreenSaverChecker.isEnabled(context)){
				// Turning the screensaver off starts the service and stops it straight away, then
				// sets the label back to the use text.
				Intent intent = new Intent(context, ScreenSaverService.class); 
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				context.startService(intent);
				context.stopService(intent);
				Toast.makeText(context, R.string.close_screensaver_success_note, Toast.LENGTH_LONG).show();	
				textView.setText(R.string.use_screensaver);
			} else {
				Intent intent = new Intent(context, ScreenSaverService.class); 
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				context.startService(intent);
				Toast.makeText(context, R.string.use_screensaver_success_note, Toast.LENGTH_LONG).show();
				textView.setText(R.string.close_screensaver);
			}
		} else {
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.MainLayout);
			adManager.showNotice(NoticeType.ENoUseRight, mainLayout);
		}
	}
	
	public final void exitApp() {
		// Calls the loader's finalize directly, then starts PushAdService before finishing.
		adManager.finalize();
		Intent intent = new Intent(context, PushAdService.class); 
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);	 
		context.startService(intent);
		finish();
	}

	@Override
	public final void dismissLoading(){
    	
    	// prepareAds and then releaseAds run before the progress dialog is cancelled.
    	adManager.prepareAds();
		adManager.releaseAds();	
		progressDialog.cancel();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Ad status 0 shows LaunchDownloadDialog with yes and no buttons; any other status
			// shows LaunchCompletionDialog with a more-wallpapers button. Back is consumed in both
			// cases, so this branch does not finish the activity itself.
			if (adManager.getAdStatus() == 0) {
					new LaunchDownloadDialog(
							this, 
							this, 
							getText(R.string.quit_dialog_title).toString(), 
							getText(R.string.quit_dialog_message).toString(), 
							getText(R.string.utils_yes).toString(), 
							getText(R.string.utils_no).toString()
						);
			} else {
					new LaunchCompletionDialog(
							this, 
							this, 
							getText(R.string.quit_dialog_title).toString(), 
							getText(R.string.quit_dialog_message).toString(), 
							getText(R.string.more_livewallpaper).toString(), 
							getText(R.string.utils_yes).toString()
						);
			}
			
			return true;
		}
	
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		// Settings are saved each time the activity leaves the foreground, after super.onPause has
		// run.
		sendBroadcast(new Intent("livewallpaper"));
		super.onPause();
		settingsSaver = new SettingsSaver(this);
		settingsSaver.saveSettings();
	}
	
	@Override
	protected void onResume() {
		sendBroadcast(new Intent("livewallpaper"));
		// prepareAds runs on every resume as well as in dismissLoading.
		adManager.prepareAds();
		super.onResume();
	}
}
