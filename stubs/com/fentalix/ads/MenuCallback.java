/*
 * Stand-in for the ad SDK's menu callback (an outside service, not rebuilt here).
 */
package com.fentalix.ads;

/**
 * Told which id the ad manager decided on for a menu entry.
 */
public interface MenuCallback {
	void onMenuItemClick(int itemViewId);
}
