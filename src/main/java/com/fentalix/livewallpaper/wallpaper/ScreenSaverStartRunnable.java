/*
 * Runnable that calls setOverlayWindow on its ScreenSaverActivity when run, so the window setup
 * can be posted for later.
 */
package com.fentalix.livewallpaper.wallpaper;

final class ScreenSaverStartRunnable implements Runnable {
	final ScreenSaverActivity activity;

	ScreenSaverStartRunnable(ScreenSaverActivity screenSaverActivity) {
		activity = screenSaverActivity;
	}

	public final void run() {
		activity.setOverlayWindow();
	}
}
