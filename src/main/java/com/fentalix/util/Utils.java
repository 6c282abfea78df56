/*
 * Static helpers that format the current time and date in the Chinese locale and read the screen
 * size.
 */
package com.fentalix.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Utils {
	/**
	 * The current time; style 0 is 24-hour "HH:mm", the only style there is.
	 */
	public static String formatTime(int style) {
		// A new formatter is made on each call, so no SimpleDateFormat is shared; that class is
		// not thread-safe.
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * The current date in the given layout.
	 */
	public static String formatDate(TimeFormat format) {
		return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date());
	}

	public static int screenWidth(Context context) {
		// Pixels in the current orientation, taken from the display metrics.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
