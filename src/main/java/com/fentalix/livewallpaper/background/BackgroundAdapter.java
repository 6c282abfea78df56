/*
 * Feeds the background gallery. Each position maps to a BackgroundItem whose asset picture is
 * decoded into a new image view.
 */
package com.fentalix.livewallpaper.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fentalix.util.Utils;

import java.util.List;

/**
 * Gallery pictures: one image view per background, half the screen wide.
 */
public final class BackgroundAdapter extends BaseAdapter {
	private final Context context;
	private final List<BackgroundItem> items;

	public BackgroundAdapter(Context context, List<BackgroundItem> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position also serves as the id, since the items carry no ids of their own.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view and a freshly decoded bitmap are made on every call.
		ImageView image = new ImageView(context);
		image.setImageBitmap(items.get(position).loadBitmap(context));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		int width = Utils.screenWidth(context) / 2;
		// The height is 1.5 times the width; a 720-pixel screen gives 360 by 540.
		image.setLayoutParams(new Gallery.LayoutParams(width, width * 3 / 2));
		return image;
	}
}
