/*
 * Stand-in for the ad SDK's callback (an outside service, not rebuilt here).
 */
package com.fentalix.ads;

/**
 * Told when the ads have loaded, so the caller can close its loading screen.
 */
public interface AdCallback {
	void dismissLoading();
}
