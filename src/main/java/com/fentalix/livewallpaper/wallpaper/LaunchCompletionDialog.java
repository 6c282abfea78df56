/*
 * Prompt dialog for LaunchActivity whose buttons act crosswise on the base class: confirming runs
 * the base cancel handling and then accepts through the ad manager, while cancelling runs the base
 * confirm handling and then exits the app.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.Context;

import com.fentalix.common.PromptDialog;

final class LaunchCompletionDialog extends PromptDialog {
	final LaunchActivity activity;

	LaunchCompletionDialog(LaunchActivity launchActivity, Context context, String title, String message, String confirmText, String cancelText) {
		super(context, title, message, confirmText, cancelText);
		activity = launchActivity;
	}

	@Override
	public final void onConfirm() {
		super.onCancel();
		activity.adManager.accept();
	}

	@Override
	public final void onCancel() {
		super.onConfirm();
		activity.exitApp();
	}
}
