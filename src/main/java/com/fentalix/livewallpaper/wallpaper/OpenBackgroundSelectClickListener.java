/*
 * Click handler that opens BackgroundSelectActivity from the launch activity's context.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.Intent;
import android.view.View;

final class OpenBackgroundSelectClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	OpenBackgroundSelectClickListener(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.context, BackgroundSelectActivity.class);
		activity.context.startActivity(intent);
		// Called right after startActivity so the fade and hold animations apply to this switch.
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
