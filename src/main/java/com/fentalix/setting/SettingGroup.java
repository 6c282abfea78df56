/*
 * Named container whose item list callers fill in place through getItems.
 */
package com.fentalix.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of setting items.
 */
public final class SettingGroup {
	private final String name;
	/**
	 * getItems returns this list itself, not a copy.
	 */
	private final List<SettingItem> items = new ArrayList<SettingItem>();

	public SettingGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<SettingItem> getItems() {
		return items;
	}
}
