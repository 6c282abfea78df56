package com.fentalix.livewallpaper.wallpaper;

import android.content.Intent;
import android.view.View;

final class OpenBackgroundSelectClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	OpenBackgroundSelectClickListener(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	public final void onClick(View view) {
		Intent intent_a = new Intent();
		intent_a.setClass(activity.context, BackgroundSelectActivity.class);
		// overridePendingTransition applies to the startActivity call just before it, so it has to
		// follow that call.
		activity.context.startActivity(intent_a);
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
