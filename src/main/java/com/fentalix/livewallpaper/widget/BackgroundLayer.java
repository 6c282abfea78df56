/*
 * Picks one chosen background and scales it onto a canvas. refresh reloads the choice and the
 * panning setting from the preferences, and setOffset shifts the picture between draws.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fentalix.livewallpaper.background.BackgroundItem;
import com.fentalix.livewallpaper.background.BackgroundStore;
import com.fentalix.livewallpaper.callback.Refreshable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one of the chosen backgrounds over the whole canvas. With rotate_picture_islock the picture
 * is twice the canvas wide and pans with the home screen pages.
 */
public final class BackgroundLayer implements Refreshable {
	private Context context;
	private Bitmap bitmap;
	/**
	 * Stays at -1 until the first refresh, so the first load always moves it to index 0.
	 */
	private int index = -1;
	private boolean panning;
	private float offset;

	public BackgroundLayer(Context context) {
		this.context = context;
		refresh();
	}

	/**
	 * Re-reads the chosen pictures; with rotate_picture_islive it moves on to the next one.
	 */
	public void refresh() {
		SharedPreferences settings = context.getSharedPreferences("user_pref", 0);
		panning = settings.getBoolean("rotate_picture_islock", true);
		List<BackgroundItem> chosen = new ArrayList<BackgroundItem>();
		// A new BackgroundStore reads the assets and flags again, so choices saved elsewhere apply
		// on the next refresh.
		for (BackgroundItem item : new BackgroundStore(context).getItems()) {
			if (item.selected)
				chosen.add(item);
		}
		if (chosen.isEmpty()) {
			// With nothing chosen, the layer draws nothing.
			bitmap = null;
			return;
		}
		// Without rotation the index stays where it is after the first load. The modulo keeps the
		// index in range when fewer pictures are chosen: index 2 moving to 3 with two chosen
		// pictures becomes 1.
		if (index < 0 || settings.getBoolean("rotate_picture_islive", true))
			index++;
		index %= chosen.size();
		bitmap = chosen.get(index).loadBitmap(context);
	}

	/** xOffset from 0 to 1 across the home screen pages. */
	public void setOffset(float xOffset) {
		offset = xOffset;
	}

	public void draw(Canvas canvas) {
		if (bitmap == null)
			return;
		int width = canvas.getWidth();
		// With panning, the picture spans two canvas widths and shifts left by offset times the
		// width. Offset 0.5 on a 720-pixel canvas draws it from -360 to 1080.
		int left = panning ? -(int) (offset * width) : 0;
		canvas.drawBitmap(bitmap, null, new Rect(left, 0, left + (panning ? 2 * width : width), canvas.getHeight()), null);
	}
}
