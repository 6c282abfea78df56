/*
 * Subclass of OffersWebView that adds and overrides nothing.
 */
package com.fentalix.livewallpaper.wallpaper;

import com.mobiware.OffersWebView;

public class MyMobiView extends OffersWebView {
	
}
