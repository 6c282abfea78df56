/*
 * Click handler that shows the launch activity's ad manager, passing the activity itself to show.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.view.View;

final class LaunchActionClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	LaunchActionClickListener(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	public final void onClick(View view) {
		activity.adManager.show(activity);
	}
}
