/*
 * Click handler that opens SettingsActivity, whose creation reloads the config and broadcasts so
 * the running wallpaper refreshes.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
	final LaunchActivity activity;

	OpenSettingsClickListener(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.context, SettingsActivity.class);
		activity.context.startActivity(intent);
		// Must follow startActivity to set the scale and alpha animations for this transition.
		activity.overridePendingTransition(R.anim.my_scale, R.anim.my_alpha);
	}
}
