/*
 * Robolectric tests for the launcher screen and the quit flow. They cover the entry labels, the
 * settings written on first launch, the back-key dialog with and without an ad, and the push
 * service stopping when the screen turns off. The ad status is static state in BackgroundLoader,
 * so resetAds clears it after each test to keep the tests independent.
 */
package com.fentalix.livewallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fentalix.ads.BackgroundLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 8: the launcher and quitting it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void resetAds() {
		BackgroundLoader.setAdStatus(0);
	}

	@Test
	public void launchShowsEntriesAndWritesSettings() {
		LaunchActivity activity = Start.launch();

		// After launch the latest dialog exists but is not showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("使用壁纸", label(activity, R.id.setting_and_use_wallpaper));
		assertEquals("开启屏保", label(activity, R.id.setting_and_use_screensaver));
		assertEquals("选择背景", label(activity, R.id.setting_and_select_screensaver));
		assertEquals("设置", label(activity, R.id.setting_and_setting));
		SharedPreferences prefs = app.getSharedPreferences("user_pref", 0);
		assertTrue(prefs.getBoolean("snow_islive", false));
		// Launch writes the defaults: snow on, timer colour 0 and all three backgrounds chosen.
		assertEquals(0, prefs.getInt("timer_text_color", -1));
		assertEquals("1_1_1_", prefs.getString("bg_index", ""));
		// The first broadcast sent during launch carries the action livewallpaper.
		assertEquals("livewallpaper", shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void backAsksAndYesQuits() {
		LaunchActivity activity = Start.launch();

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Cancel keeps the activity open and starts no service; confirming finishes it and starts
		// PushAdService.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(app).getNextStartedService());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(PushAdService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void withAnAdBackOffersMoreWallpapers() {
		// With the ad flag set, confirming opens the offers screen that resolves to MyMobiView
		// instead of quitting, and cancelling quits.
		BackgroundLoader.setAdStatus(1);
		LaunchActivity activity = Start.launch();

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(AlertDialog.BUTTON_POSITIVE);
		Intent offers = shadowOf(app).getNextStartedActivity();
		assertEquals(MyMobiView.class.getName(),
				app.getPackageManager().resolveActivity(offers, 0).activityInfo.name);
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushServiceStopsWhenTheScreenTurnsOff() {
		ServiceController<PushAdService> controller = Robolectric.buildService(PushAdService.class).create();

		// Once the looper is idled, the broadcast reaches the receiver registered in onCreate, and
		// the service stops itself.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	static String label(LaunchActivity activity, int entryId) {
		android.view.ViewGroup entry = activity.findViewById(entryId);
		// The first child of each entry is a menu row whose label has the id 0.
		return ((TextView) entry.getChildAt(0).findViewById(0)).getText().toString();
	}

	/**
	 * Clicks a button of the latest dialog and idles the main looper so that the button's handler
	 * runs before the next assertion.
	 */
	private static void click(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
