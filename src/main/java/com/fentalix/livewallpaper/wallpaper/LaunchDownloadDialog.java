/*
 * Prompt dialog for LaunchActivity where confirming runs the base confirm handling and then exits
 * the app; cancel keeps the base behaviour.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.Context;

import com.fentalix.common.PromptDialog;

final class LaunchDownloadDialog extends PromptDialog {
	final LaunchActivity activity;

	LaunchDownloadDialog(LaunchActivity launchActivity, Context context, String title, String message, String confirmText, String cancelText) {
		super(context, title, message, confirmText, cancelText);
		activity = launchActivity;
	}

	@Override
	public final void onConfirm() {
		super.onConfirm();
		activity.exitApp();
	}
}
