/*
 * Records touch points as circles and draws them every frame, fading each one and dropping it once
 * its alpha reaches zero.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.fentalix.livewallpaper.callback.Refreshable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finger trail (finger_slip_locus_islive): each touch point becomes a circle that fades out over
 * the next frames.
 */
public final class BubbleLayer implements Refreshable {
	private Context context;
	/**
	 * Each entry is {x, y, alpha}; draw changes and removes entries that touch events add.
	 */
	private final List<float[]> bubbles = new ArrayList<float[]>();
	private boolean visible;

	public BubbleLayer(Context context) {
		this.context = context;
		refresh();
	}

	public void refresh() {
		visible = context.getSharedPreferences("user_pref", 0).getBoolean("finger_slip_locus_islive", true);
	}

	public void onTouchEvent(MotionEvent event) {
		// Down and move events add points but up does not. With the setting off, nothing new is
		// added, but existing bubbles still fade.
		if (visible && event.getAction() != MotionEvent.ACTION_UP) {
			// x, y and alpha
			bubbles.add(new float[] { event.getX(), event.getY(), 255 });
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		for (Iterator<float[]> it = bubbles.iterator(); it.hasNext();) {
			float[] bubble = it.next();
			paint.setAlpha((int) bubble[2]);
			canvas.drawCircle(bubble[0], bubble[1], 15, paint);
			// Alpha drops by 25 per draw: a bubble is drawn at 255, 230 and so on down to 5, then
			// -20 removes it, giving 11 frames.
			bubble[2] -= 25;
			if (bubble[2] <= 0)
				it.remove();
		}
		// Resets the shared paint so later drawing gets full opacity.
		paint.setAlpha(255);
	}
}
