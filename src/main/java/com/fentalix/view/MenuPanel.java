/*
 * A PopupWindow of the given width and height, with a background drawable read from an assets
 * file.
 */
package com.fentalix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.fentalix.ads.MenuCallback;

import java.io.IOException;

/**
 * Pop-up menu panel of the given size over a background picture from the assets.
 */
public class MenuPanel extends PopupWindow {

	public MenuPanel(Context context, MenuCallback callback, PanelStyle style, int padding, int width, int height,
			int itemWidth, String backgroundAsset) {
		super(context);
		setWidth(width);
		setHeight(height);
		try {
			setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open(backgroundAsset), backgroundAsset));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
