package com.fentalix.livewallpaper.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ScreenOffReceiver extends BroadcastReceiver {
	final ScreenSaverService service;

	ScreenOffReceiver(ScreenSaverService screenSaverService) {
		super();
		service = screenSaverService;
	}

	/**
	 * Opens the screen saver activity each time the screen turns off.
	 */
	public final void onReceive(Context context, Intent intent) {
		try {
			Intent localIntent = new Intent();
			localIntent.setFlags(268435456);
			localIntent.setClass(context, ScreenSaverActivity.class);
			context.startActivity(localIntent);
			Log.i("BroadcastReceiver", "BroadcastReceiver");
		} catch (Exception localException) {
			Log.i("Output:", localException.toString());
		}
	}
}
