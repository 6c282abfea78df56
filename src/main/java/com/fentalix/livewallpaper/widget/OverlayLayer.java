/*
 * Animates a fixed set of snow flakes. They are placed at random on the first visible draw, and
 * each frame every flake moves down at its own speed.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fentalix.livewallpaper.callback.Refreshable;

import java.util.Random;

/**
 * Snow (snow_islive): white flakes that fall a little each frame and start again at the top.
 */
public final class OverlayLayer implements Refreshable {
	private static final int FLAKES = 40;
	private Context context;
	private final Random random = new Random();
	private float[] x;
	private float[] y;
	private boolean visible;

	public OverlayLayer(Context context) {
		this.context = context;
		refresh();
	}

	public void refresh() {
		visible = context.getSharedPreferences("user_pref", 0).getBoolean("snow_islive", true);
	}

	public void draw(Canvas canvas, Paint paint) {
		if (!visible)
			return;
		// Positions wait for the first draw because only the canvas gives the size.
		if (x == null) {
			x = new float[FLAKES];
			y = new float[FLAKES];
			for (int i = 0; i < FLAKES; i++) {
				x[i] = random.nextInt(canvas.getWidth());
				y[i] = random.nextInt(canvas.getHeight());
			}
		}
		for (int i = 0; i < FLAKES; i++) {
			// The speed cycles through 2, 3, 4 and 5 pixels per frame by flake index.
			y[i] += 2 + i % 4;
			if (y[i] > canvas.getHeight()) {
				// A flake that passes the bottom starts again at the top in a new random column.
				y[i] = 0;
				x[i] = random.nextInt(canvas.getWidth());
			}
			canvas.drawCircle(x[i], y[i], 4, paint);
		}
	}
}
