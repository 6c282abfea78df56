/*
 * Full-screen black view that draws the clock and schedules its own next redraw. It reports a wide
 * horizontal swipe to its DismissListener.
 */
package com.fentalix.livewallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fentalix.livewallpaper.widget.ClockWidget;

/**
 * The screen saver: the clock on a dark screen, redrawn every second. A sideways swipe over more
 * than a third of the width dismisses it.
 */
public class SaverView extends View {
	private final DismissListener listener;
	private final ClockWidget clock;
	/**
	 * X position where the current touch began, compared again on release.
	 */
	private float downX;

	public SaverView(Context context, DismissListener listener) {
		super(context);
		this.listener = listener;
		clock = new ClockWidget(context);
		setBackgroundColor(Color.BLACK);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clock.draw(canvas);
		// Each draw queues the next one a second later, which keeps the clock ticking while the
		// view is being drawn.
		postInvalidateDelayed(1000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 3) {
			listener.onDismiss();
		}
		// Returning true keeps the rest of the gesture coming, so the up event arrives.
		return true;
	}
}
