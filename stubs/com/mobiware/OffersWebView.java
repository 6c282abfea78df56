/*
 * Stand-in for the offers-wall SDK's activity (an outside service, not rebuilt here): it only says
 * that offers are unavailable.
 */
package com.mobiware;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OffersWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("此处没有可用的推荐");
		setContentView(text);
	}
}
