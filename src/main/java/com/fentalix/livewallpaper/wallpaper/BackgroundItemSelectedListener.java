/*
 * Maps the chosen spinner item on BackgroundSelectActivity to the static
 * LiveWallpaper.switchMinutes, which the draw loop compares against elapsed time.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class BackgroundItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final BackgroundSelectActivity activity;
	private final ArrayAdapter adapter;

	BackgroundItemSelectedListener(BackgroundSelectActivity selectActivity, ArrayAdapter itemAdapter) {
		activity = selectActivity;
		adapter = itemAdapter;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Position 0 parses the first character of the label and positions 1 and 2 parse the first
		// two, so those labels must start with a number. Any later position gives 60, and the draw
		// loop never switches at that value because it only switches at 30 minutes or less.
		if (position == 0) {
			LiveWallpaper.switchMinutes = Integer.parseInt(adapter.getItem(position).toString().substring(0, 1));
		} else if ((position == 1) || (position == 2)) {
			LiveWallpaper.switchMinutes = Integer.parseInt(adapter.getItem(position).toString().substring(0, 2));
		} else {
			LiveWallpaper.switchMinutes = 60;
		}
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
