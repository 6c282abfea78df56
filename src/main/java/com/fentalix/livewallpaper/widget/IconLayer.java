/*
 * Holds a tap picture and a tap sound. Each down event may add a rising picture and play the
 * sound. Each draw moves every picture up by the speed until it leaves the top of the canvas.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.fentalix.livewallpaper.callback.Refreshable;
import com.fentalix.livewallpaper.wallpaper.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tap effects: a picture rising from each tap (click_picture_islive) at a speed set by click_rate,
 * and a tap sound (click_sound_islive).
 */
public final class IconLayer implements Refreshable {
	private Context context;
	private final Bitmap picture;
	/**
	 * Only one stream plays at a time.
	 */
	private final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	private final int sound;
	private final List<float[]> icons = new ArrayList<float[]>();
	private boolean pictureOn;
	private boolean soundOn;
	private int speed;

	public IconLayer(Context context) {
		this.context = context;
		picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_picture);
		// SoundPool loads asynchronously, so a play call made before loading finishes may be
		// silent.
		sound = soundPool.load(context, R.raw.click, 1);
		refresh();
	}

	public void refresh() {
		SharedPreferences settings = context.getSharedPreferences("user_pref", 0);
		pictureOn = settings.getBoolean("click_picture_islive", true);
		soundOn = settings.getBoolean("click_sound_islive", true);
		// click_rate 0, 1 or 2: slow, medium or fast
		speed = 4 * (settings.getInt("click_rate", 1) + 1);
	}

	public void onTouchEvent(MotionEvent event) {
		// Only down events react, so a drag adds just one picture.
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return;
		if (pictureOn)
			icons.add(new float[] { event.getX() - picture.getWidth() / 2, event.getY() - picture.getHeight() / 2 });
		if (soundOn)
			soundPool.play(sound, 1, 1, 0, 0, 1);
	}

	public void draw(Canvas canvas, Paint paint) {
		for (Iterator<float[]> it = icons.iterator(); it.hasNext();) {
			float[] icon = it.next();
			canvas.drawBitmap(picture, icon[0], icon[1], paint);
			// The picture moves after it is drawn. It is removed once its top is above minus its
			// height, which means it is fully off screen.
			icon[1] -= speed;
			if (icon[1] < -picture.getHeight())
				it.remove();
		}
	}
}
