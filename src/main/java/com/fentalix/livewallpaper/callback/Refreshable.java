/*
 * Callback contract with one method, refresh, which takes no arguments and returns nothing.
 */
package com.fentalix.livewallpaper.callback;

public interface Refreshable {
	void refresh();
}
