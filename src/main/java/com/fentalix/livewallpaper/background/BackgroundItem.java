/*
 * Pairs an asset path with a changeable chosen flag and decodes the picture when asked.
 */
package com.fentalix.livewallpaper.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A background picture in the assets and whether the user has chosen it.
 */
public final class BackgroundItem {
	public boolean selected;
	public final String path;

	public BackgroundItem(String path, boolean selected) {
		this.path = path;
		this.selected = selected;
	}

	/** The decoded picture, or null when it cannot be read. */
	public Bitmap loadBitmap(Context context) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed in finally whether decoding succeeds or not.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
