/*
 * A view that hands its drawing to a BackgroundLayer and reloads that layer on refresh.
 */
package com.fentalix.livewallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.fentalix.livewallpaper.callback.Refreshable;
import com.fentalix.livewallpaper.widget.BackgroundLayer;

/**
 * Shows the current background picture behind the launcher, drawn as the wallpaper draws it.
 */
public class Background extends View implements Refreshable {
	private final BackgroundLayer layer;

	public Background(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layer reads the preferences and loads its first picture during construction.
		layer = new BackgroundLayer(context);
	}

	public void refresh() {
		// The layer is reloaded first, and then invalidate schedules onDraw so the new picture
		// appears; without it the old frame stays.
		layer.refresh();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		layer.draw(canvas);
	}
}
