/*
 * Unbound service that holds a BackgroundLoader while it runs and listens through
 * PushAdStopReceiver for the screen turning off.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.fentalix.ads.BackgroundLoader;

/**
 * Started when the app quits to keep push ads going; stops itself when the screen turns off.
 */
public class PushAdService extends Service {
	private BackgroundLoader backgroundLoader;
	private PushAdStopReceiver stopReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		backgroundLoader = new BackgroundLoader(this, null);
		stopReceiver = new PushAdStopReceiver(this);
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as the service.
		registerReceiver(stopReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(stopReceiver);
		backgroundLoader.finalize();
		super.onDestroy();
	}
}
