/*
 * Draws a fixed text at the latest touch position, using the paint the caller passes in.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.fentalix.livewallpaper.callback.Refreshable;

/**
 * Draws its text at the last touch point; with no text it draws nothing.
 */
public final class TextLayer implements Refreshable {
	private final String text;
	/**
	 * A negative x means there has been no touch yet, so nothing is drawn before the first event.
	 */
	private float x = -1;
	private float y;

	public TextLayer(Context context, String text) {
		this.text = text;
	}

	/** The text layer has no setting of its own. */
	public void refresh() {
	}

	public void onTouchEvent(MotionEvent event) {
		// Every action, including up, moves the text.
		x = event.getX();
		y = event.getY();
	}

	public void draw(Canvas canvas, Paint paint) {
		if (text != null && x >= 0)
			canvas.drawText(text, x, y, paint);
	}
}
