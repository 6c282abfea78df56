/*
 * Stand-in for the ad SDK's ad manager (an outside service, not rebuilt here): it fetches nothing,
 * holds no use right and reports no downloaded ad. Only a test's own call may change either.
 */
package com.fentalix.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class BackgroundLoader {
	/** The action the manifest gives the offers wall activity. */
	public static final String ACTION_OFFERS = "com.fentalix.ads.OFFERS";

	private static boolean useRight = false;
	private static int adStatus = 0;

	private final Context context;
	private final AdCallback callback;

	public BackgroundLoader(Context context, AdCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/** For tests only: grants or takes back the use right. */
	public static void setUseRight(boolean granted) {
		useRight = granted;
	}

	/** For tests only: the status getAdStatus reports. */
	public static void setAdStatus(int status) {
		adStatus = status;
	}

	/** Nothing to fetch here: reports loaded on the main looper. */
	public void loadAds() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.dismissLoading();
			}
		});
	}

	public void initAds() {
	}

	public void prepareAds() {
	}

	public void releaseAds() {
	}

	@Override
	public void finalize() {
	}

	/** 0: no ad downloaded. */
	public int getAdStatus() {
		return adStatus;
	}

	/** Opens the offers wall ("more live wallpapers"). */
	public void accept() {
		Intent intent = new Intent(ACTION_OFFERS).setPackage(context.getPackageName());
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Id 0 only while the user holds the use right, else 1. */
	public void show(MenuCallback menuCallback) {
		menuCallback.onMenuItemClick(useRight ? 0 : 1);
	}

	public void showNotice(NoticeType type, ViewGroup layout) {
		TextView notice = new TextView(context);
		notice.setText("此功能需要使用权");
		notice.setTextColor(Color.WHITE);
		notice.setBackgroundColor(Color.DKGRAY);
		notice.setPadding(20, 20, 20, 20);
		layout.addView(notice);
	}
}
