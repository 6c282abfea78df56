/*
 * Wallpaper service that creates LiveWallpaperEngine instances and, while it is alive, listens for
 * the "livewallpaper" broadcast sent by the app's activities, passing it to a
 * LiveWallpaperReceiver built on this service.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

public class LiveWallpaper extends WallpaperService {
	public static int frameDelayMillis = 40;
	public static int switchMinutes = 60;
	/**
	 * Holds the engine from the latest onCreateEngine call; each call replaces it.
	 */
	LiveWallpaperEngine engine;
	int elapsedMillis;
	private final String tag = "LiveWallpaper";
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("onxxxx", "onCreate0");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("livewallpaper");
		registerReceiver(reloadReceiver, intentFilter);
		
	}
	@Override
	public Engine onCreateEngine() {
		Log.i("onxxxx", "Engine1");
		return (engine = new LiveWallpaperEngine(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reloadReceiver);
		Log.i("onxxxx", "mReceiver");
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("onxxxx", "onStart");
		super.onStart(intent, startId);
	}

	/**
	 * Initialised along with the instance, so it exists before onCreate registers it; onDestroy
	 * unregisters it.
	 */
	protected BroadcastReceiver reloadReceiver = new LiveWallpaperReceiver(this);
	
}
