/*
 * A Gallery subclass that only adds the two-argument constructor needed for inflating it from
 * layout XML.
 */
package com.fentalix.livewallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The background gallery of background_select_view.
 */
public class GalleryFlow extends Gallery {
	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
