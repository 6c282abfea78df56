/*
 * Opens another installed app by its package name, starting that app's launcher activity from any
 * context.
 */
package com.fentalix.common;

import android.content.Context;
import android.content.Intent;

public final class AppLauncher {
	/**
	 * Starts the launch activity of the package in a new task; nothing happens when it has none.
	 */
	public static void launch(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// NEW_TASK lets a context that is not an activity, such as a service, start the
			// activity.
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
