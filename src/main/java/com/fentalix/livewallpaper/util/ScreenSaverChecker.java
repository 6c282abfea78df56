/*
 * Tells whether the screen saver service is running by scanning the system's list of running
 * services.
 */
package com.fentalix.livewallpaper.util;

import android.app.ActivityManager;
import android.content.Context;

import com.fentalix.livewallpaper.wallpaper.ScreenSaverService;

public final class ScreenSaverChecker {
	/**
	 * Whether ScreenSaverService is among the running services.
	 */
	public static boolean isEnabled(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			// The check compares the full class name only and does not compare packages.
			if (info.service.getClassName().equals(ScreenSaverService.class.getName())) {
				return true;
			}
		}
		return false;
	}
}
