/*
 * Wraps a two-button AlertDialog; both buttons go through one listener to the overridable confirm
 * and cancel hooks.
 */
package com.fentalix.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialog shown as soon as it is built. The confirm button calls onConfirm and the cancel
 * button onCancel; both close the dialog unless a subclass overrides them.
 */
public class PromptDialog implements DialogInterface.OnClickListener {
	private final AlertDialog dialog;

	public PromptDialog(Context context, String title, String message, String confirmText, String cancelText) {
		// show() runs inside the constructor, so creating the object displays the dialog at once;
		// show() also returns the dialog that is kept for dismissal.
		dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(confirmText, this)
				.setNegativeButton(cancelText, this)
				.show();
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// Any button other than positive counts as cancel.
		if (which == DialogInterface.BUTTON_POSITIVE)
			onConfirm();
		else
			onCancel();
	}

	public void onConfirm() {
		dialog.dismiss();
	}

	public void onCancel() {
		dialog.dismiss();
	}
}
