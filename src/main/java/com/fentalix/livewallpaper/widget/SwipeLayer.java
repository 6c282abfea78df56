/*
 * Plays a slide sound once per gesture. The first move after a down event triggers it, and later
 * moves in the same gesture do not.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.fentalix.livewallpaper.callback.Refreshable;
import com.fentalix.livewallpaper.wallpaper.R;

/**
 * Slide sound (slip_sound_islive): played once each time a touch starts to move.
 */
public final class SwipeLayer implements Refreshable {
	private Context context;
	private final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	private final int sound;
	private boolean enabled;
	/**
	 * True once the current gesture has moved; the next down event resets it.
	 */
	private boolean moving;

	public SwipeLayer(Context context) {
		this.context = context;
		sound = soundPool.load(context, R.raw.slip, 1);
		refresh();
	}

	public void refresh() {
		enabled = context.getSharedPreferences("user_pref", 0).getBoolean("slip_sound_islive", true);
	}

	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			moving = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !moving) {
			// The flag is set even when the sound is off, so turning the setting on during a
			// gesture plays nothing until the next gesture.
			moving = true;
			if (enabled)
				soundPool.play(sound, 1, 1, 0, 0, 1);
		}
	}
}
