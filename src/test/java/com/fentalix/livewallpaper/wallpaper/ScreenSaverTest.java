/*
 * Drives the launcher's screen saver entry, ScreenSaverService and ScreenSaverActivity under
 * Robolectric. Results are read from the shadows' queues of started and stopped services and
 * activities, from the latest toast and from the entry's label. The stub BackgroundLoader's static
 * use right decides which path the entry takes, so tests that grant it rely on the reset after
 * each test. The service tests reach the private keyguard lock by reflection and get screen-off
 * broadcasts delivered by idling the main looper.
 */
package com.fentalix.livewallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fentalix.ads.BackgroundLoader;
import com.fentalix.livewallpaper.view.SaverView;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: turning the screen saver on and off, and the screen saver itself. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {
	/**
	 * The shadow of this application holds the queues of started and stopped services and
	 * activities that the assertions consume.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void takeBackTheRight() {
		// The use right is a static flag in the stub, so a test that grants it must take it back
		// or the grant can leak into a later test that expects no right.
		BackgroundLoader.setUseRight(false);
	}

	@Test
	public void withoutTheUseRightTheEntryOnlyShowsTheNotice() {
		LaunchActivity activity = Start.launch();

		// Without the right, the click is expected to end in the stub's showNotice, which adds a
		// TextView with exactly the text searched for below.
		activity.findViewById(R.string.use_screensaver_layout_id).performClick();

		assertNotNull(SettingsTest.find(activity.findViewById(R.id.MainLayout), "此功能需要使用权"));
		// A null here means no service start was recorded, so the notice is the click's only
		// effect.
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("开启屏保", LaunchTest.label(activity, R.id.setting_and_use_screensaver));
	}

	@Test
	public void withTheUseRightTheEntryTurnsTheSaverOnAndOff() {
		// Granted before launching, so the stub's show answers id 0 when the entry is clicked.
		BackgroundLoader.setUseRight(true);
		LaunchActivity activity = Start.launch();
		// The clickable entry is the row's first child, while LaunchTest.label reads the row
		// itself.
		View entry = ((ViewGroup) activity.findViewById(R.id.setting_and_use_screensaver)).getChildAt(0);

		entry.performClick();
		assertEquals(ScreenSaverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.use_screensaver_success_note), ShadowToast.getTextOfLatestToast());
		assertEquals("关闭屏保", LaunchTest.label(activity, R.id.setting_and_use_screensaver));

		// The shadow ActivityManager only reports the services set on it, so the saver is listed
		// as running by hand before the second click.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, ScreenSaverService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		entry.performClick();
		assertEquals(ScreenSaverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.close_screensaver_success_note), ShadowToast.getTextOfLatestToast());
		assertEquals("开启屏保", LaunchTest.label(activity, R.id.setting_and_use_screensaver));
	}

	@Test
	public void theServiceUnlocksAndOpensTheSaverWhenTheScreenTurnsOff() throws Exception {
		// startCommand(0, 1) passes flags 0 and start id 1 after onCreate, as the system would on
		// the first start.
		ServiceController<ScreenSaverService> controller = Robolectric.buildService(ScreenSaverService.class).create().startCommand(0, 1);
		Field field = ScreenSaverService.class.getDeclaredField("keyguardLock");
		field.setAccessible(true);
		// The service's private field holds the lock, and its shadow exposes whether the keyguard
		// is enabled.
		ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(field.get(controller.get()));
		// Starting the service must already have disabled the keyguard, before any screen-off.
		assertFalse(lock.isEnabled());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts go through the main looper, so the receiver only runs, and the activity start
		// is only recorded, once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		Intent saver = shadowOf(app).getNextStartedActivity();
		assertEquals(ScreenSaverActivity.class.getName(), saver.getComponent().getClassName());

		controller.destroy();
		// Destroying the service must enable the keyguard again.
		assertTrue(lock.isEnabled());
	}

	@Test
	public void aSecondStartStillOpensTheSaverOnce() {
		// Two start commands on the same service: the saver must still open once per screen-off.
		Robolectric.buildService(ScreenSaverService.class).create().startCommand(0, 1).startCommand(0, 2);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(app).getNextStartedActivity());
		// The first call consumed the only recorded start, so a second start would show up here as
		// non-null.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theSaverIsAnAlertWindowBeforeItIsShown() {
		ScreenSaverActivity activity = Robolectric.buildActivity(ScreenSaverActivity.class).create().get();

		// Only create has run, so the window type is already set before the activity is resumed or
		// shown.
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, activity.getWindow().getAttributes().type);
	}

	@Test
	public void aSidewaysSwipeClosesTheSaver() {
		// setup runs the lifecycle up to visible, so the view is laid out and getWidth is
		// non-zero.
		ScreenSaverActivity activity = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
		SaverView saver = (SaverView) ((ViewGroup) activity.findViewById(R.id.main_layout)).getChildAt(0);

		long now = SystemClock.uptimeMillis();
		saver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 200, 0));
		// Down at x 20 and up at width minus 20 on the same row: on a 320 wide view that is a 280
		// pixel sideways swipe with no vertical change.
		saver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, saver.getWidth() - 20, 200, 0));

		assertEquals(OtherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
