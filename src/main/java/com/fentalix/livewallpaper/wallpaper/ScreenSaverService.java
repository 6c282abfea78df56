/*
 * Service that, while running, turns off the keyguard and opens ScreenSaverActivity each time the
 * screen goes off. onCreate obtains a keyguard lock, and each start disables the keyguard and
 * registers ScreenOffReceiver once. onDestroy re-enables the keyguard and unregisters the
 * receiver.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class ScreenSaverService extends Service {

	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private ScreenOffReceiver screenOffReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding is not supported.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		keyguardLock.reenableKeyguard();
		unregisterReceiver(screenOffReceiver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("in Service", "in Service");
		// Disabled on every start, reusing the lock obtained in onCreate.
		keyguardLock.disableKeyguard();

		// Registered on the first start only, so a second start does not open the saver twice.
		if (screenOffReceiver == null) {
			screenOffReceiver = new ScreenOffReceiver(this);
			registerReceiver(screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
		}
	}
}
