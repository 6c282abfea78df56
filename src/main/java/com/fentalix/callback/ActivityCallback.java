/*
 * Contract for activities that save their settings and then redraw from them.
 */
package com.fentalix.callback;

/**
 * Callback for activities that write their settings and redraw from them.
 */
public interface ActivityCallback {
	void initSettings();
}
