/*
 * Callback that SaverView calls after a wide horizontal swipe.
 */
package com.fentalix.livewallpaper.view;

/**
 * Told when the user swipes a screen away.
 */
public interface DismissListener {
	void onDismiss();
}
