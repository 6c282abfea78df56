/*
 * Builds the background list on each construction by listing the bgs assets and pairing each one
 * with its stored flag. The list is returned directly, so callers share it and can change items in
 * place.
 */
package com.fentalix.livewallpaper.background;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One item per picture in the assets folder "bgs", sorted by name. An item is chosen unless its
 * flag in "bg_index" ("1_0_1_", one per item in this order) is 0.
 */
public final class BackgroundStore {
	private final List<BackgroundItem> items = new ArrayList<BackgroundItem>();

	public BackgroundStore(Context context) {
		String[] flags = context.getSharedPreferences("user_pref", 0).getString("bg_index", "").split("_");
		try {
			String[] names = context.getAssets().list("bgs");
			// Sorting fixes the order that the flags refer to.
			Arrays.sort(names);
			for (int i = 0; i < names.length; i++) {
				// A missing flag counts as chosen: with "0_" and three pictures, only the first is
				// unchosen. An empty stored string splits into one empty element, which is not
				// "0", so every picture is chosen.
				items.add(new BackgroundItem("bgs/" + names[i], i >= flags.length || !flags[i].equals("0")));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public List<BackgroundItem> getItems() {
		return items;
	}

	/** The items the gallery shows: every picture, chosen or not. */
	public List<BackgroundItem> getAdapterItems() {
		return items;
	}
}
