/*
 * Activity that finishes in onCreate, closing as soon as it starts without setting a layout.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.Activity;
import android.os.Bundle;

public class OtherActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
