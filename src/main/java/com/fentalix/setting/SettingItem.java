/*
 * Holds the changeable value of one setting and pairs its label with either an array resource of
 * choices or none.
 */
package com.fentalix.setting;

/**
 * One setting. With an entries array it is a choice whose value is the chosen position, else it is
 * on/off with the value 1 or 0.
 */
public final class SettingItem {
	private final String name;
	private final int entries;
	private int value;

	public SettingItem(String name, int value, int entries) {
		this.name = name;
		this.value = value;
		this.entries = entries;
	}

	public String getName() {
		return name;
	}

	/** The array resource of the choices, or 0 for an on/off item. */
	public int getEntries() {
		return entries;
	}

	public int getValue() {
		return value;
	}

	/**
	 * No range check is made against the entries array.
	 */
	public void setValue(int value) {
		this.value = value;
	}
}
