/*
 * Checks the live wallpaper by drawing its frames into a 320 by 480 bitmap through
 * Start.showWallpaper and counting pixels. Preferences are written before each engine is created,
 * so every test starts from one background and neither snow nor a trail. Touches are fed to the
 * engine directly. Waiting for one LiveWallpaper.frameDelayMillis on the main looper lets the next
 * frame be drawn.
 */
package com.fentalix.livewallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the live wallpaper, seen through frames drawn into a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * The colour the test expects where the chosen background shows through.
	 */
	private static final int GREEN = Color.rgb(0x16, 0x65, 0x34);
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("user_pref", 0);
	/**
	 * Shared by every showWallpaper call in a test, so an earlier frame stays unless it is erased.
	 */
	private final Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void onlyTheSecondPictureAndNoSnowOrTrail() {
		// Written before any engine exists, so showWallpaper reads them when it creates the
		// engine; commit makes the write synchronous.
		prefs.edit().putString("bg_index", "0_1_0_").putBoolean("snow_islive", false)
				.putBoolean("finger_slip_locus_islive", false).commit();
	}

	@Test
	public void aVisibleWallpaperDrawsTheChosenPictureAndTheClock() throws Exception {
		Start.showWallpaper(frame);

		assertEquals(GREEN, frame.getPixel(5, 5));
		// Rows 60 to 99 are where the test expects the clock's white text in its starting place.
		assertTrue(whitePixels(60, 100) > 0);
	}

	@Test
	public void theClockCanBeDraggedAndKeepsItsPlace() throws Exception {
		LiveWallpaperEngine engine = Start.showWallpaper(frame);

		touch(engine, MotionEvent.ACTION_DOWN, 130, 90);
		// Moves in steps of 20 from y 90 to 330, that is 13 moves, so the drag ends about 240
		// pixels lower.
		for (int y = 90; y <= 330; y += 20)
			touch(engine, MotionEvent.ACTION_MOVE, 130, y);
		touch(engine, MotionEvent.ACTION_UP, 130, 330);
		// 100 is only the fallback when nothing is stored; a stored value above 300 shows the drop
		// point was saved.
		assertTrue(prefs.getInt("timer_y", 100) > 300);

		// Erased to transparent so the clock drawn in its old place cannot be counted again.
		frame.eraseColor(0);
		// A second, new engine reads the stored timer_y, which shows that the position outlives
		// the first engine.
		Start.showWallpaper(frame);
		assertEquals(0, whitePixels(60, 100));
		assertTrue(whitePixels(290, 330) > 0);
	}

	@Test
	public void theBroadcastReloadsChangedSettings() throws Exception {
		// With the clock off, any white pixel in the frame is taken to be snow.
		prefs.edit().putBoolean("snow_islive", true).putBoolean("timer_islive", false).commit();
		Start.showWallpaper(frame);
		assertTrue(whitePixels(0, 480) > 0);

		prefs.edit().putBoolean("snow_islive", false).commit();
		app.sendBroadcast(new Intent("livewallpaper"));
		// The custom "livewallpaper" broadcast is expected to make the engine reload settings;
		// idling for one frame delay lets it draw a frame without snow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveWallpaper.frameDelayMillis));

		assertEquals(0, whitePixels(0, 480));
	}

	@Test
	public void aTapPutsTheTapPictureOnTheNextFrame() throws Exception {
		LiveWallpaperEngine engine = Start.showWallpaper(frame);
		// The tap point shows the background before the touch, so a change there comes from the
		// tap.
		assertEquals(GREEN, frame.getPixel(160, 400));

		touch(engine, MotionEvent.ACTION_DOWN, 160, 400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveWallpaper.frameDelayMillis));

		// After one frame delay the pixel under the tap is expected to be orange.
		assertEquals(Color.rgb(0xFF, 0x98, 0x00), frame.getPixel(160, 400));
	}

	private static void touch(LiveWallpaperEngine engine, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now and the meta state is 0.
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** White pixels in the rows from top to bottom. */
	private int whitePixels(int top, int bottom) {
		int count = 0;
		for (int y = top; y < bottom; y++)
			for (int x = 0; x < frame.getWidth(); x++)
				if (frame.getPixel(x, y) == Color.WHITE)
					count++;
		return count;
	}
}
