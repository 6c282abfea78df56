/*
 * Receiver held by the wallpaper. On a "livewallpaper" broadcast it makes the engine last set by
 * onSurfaceChanged reload its layer settings.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class LiveWallpaperReceiver extends BroadcastReceiver {
	final LiveWallpaper wallpaper;

	LiveWallpaperReceiver(LiveWallpaper liveWallpaper) {
		super();
		wallpaper = liveWallpaper;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("livewallpaper")) {
			Log.i("onxxxx", "BroadcastReceiver");
			wallpaper.engine.updateConfigs();
		}
	}
}
