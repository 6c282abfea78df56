/*
 * Receiver registered by ScreenSaverService for screen-off broadcasts. Each broadcast starts
 * ScreenSaverActivity, and failures are logged instead of thrown.
 */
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

	public final void onReceive(Context context, Intent intent) {
		try {
			Intent saverIntent = new Intent();
			// A receiver's context is not an activity, so starting an activity from it needs the
			// new-task flag.
			saverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			saverIntent.setClass(context, ScreenSaverActivity.class);
			context.startActivity(saverIntent);
			Log.i("BroadcastReceiver", "BroadcastReceiver");
		} catch (Exception e) {
			Log.i("Output:", e.toString());
		}
	}
}
