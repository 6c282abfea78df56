/*
 * Receiver that stops its PushAdService when any broadcast arrives; exceptions from stopSelf are
 * swallowed so onReceive never throws.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushAdStopReceiver extends BroadcastReceiver {
	final PushAdService service;

	PushAdStopReceiver(PushAdService pushAdService) {
		super();
		service = pushAdService;
	}

	public final void onReceive(Context context, Intent intent) {
		try {
			service.stopSelf();
		} catch (Exception e) {
		}
	}
}
