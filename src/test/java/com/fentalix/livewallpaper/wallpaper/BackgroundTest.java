/*
 * Robolectric tests for choosing backgrounds and applying the wallpaper. Each test opens the
 * launcher and reaches the background selection through its third entry. It then drives the
 * gallery, check box and spinner and checks the toasts, the bg_index flags in user_pref and any
 * started activity. The flags hold one digit per picture in sorted order, so the expected strings
 * assume three pictures in the bgs assets.
 */
package com.fentalix.livewallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 5: choosing the backgrounds and using the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same preference file the app reads, so writes made before launching set the app's
	 * starting state.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("user_pref", 0);

	@Test
	public void tappingThePictureTogglesItAndSavesTheChoice() {
		BackgroundSelectActivity activity = openSelection();
		CheckBox checkBox = activity.findViewById(R.id.checkBox_id);
		// The first picture starts out chosen because the launcher wrote flags that choose every
		// picture.
		assertTrue(checkBox.isChecked());

		tap(activity, 0);
		assertFalse(checkBox.isChecked());
		assertEquals(app.getString(R.string.cancel_bg_success), ShadowToast.getTextOfLatestToast());
		// Tapping position 0 flips only its own flag, from 1_1_1_ to 0_1_1_; a second tap restores
		// it.
		assertEquals("0_1_1_", prefs.getString("bg_index", ""));

		tap(activity, 0);
		assertTrue(checkBox.isChecked());
		assertEquals("1_1_1_", prefs.getString("bg_index", ""));
	}

	@Test
	public void theLastChosenPictureCannotBeDropped() {
		// Seeding these flags leaves only the third picture chosen.
		prefs.edit().putString("bg_index", "0_0_1_").commit();
		BackgroundSelectActivity activity = openSelection();
		Gallery gallery = activity.findViewById(R.id.gallery);
		gallery.setSelection(2);
		// Idling the main looper delivers the gallery's selection callback, so the check box shows
		// the state of picture 2.
		shadowOf(Looper.getMainLooper()).idle();
		CheckBox checkBox = activity.findViewById(R.id.checkBox_id);
		assertTrue(checkBox.isChecked());

		tap(activity, 2);
		assertTrue(checkBox.isChecked());
		assertEquals(app.getString(R.string.nochoose_wallpaper), ShadowToast.getTextOfLatestToast());
		// The refused drop leaves the flags unchanged and shows a warning toast instead.
		assertEquals("0_0_1_", prefs.getString("bg_index", ""));
	}

	@Test
	public void theTimeSpinnerSetsTheSwitchInterval() {
		Spinner spinner = openSelection().findViewById(R.id.spinner_time_id);

		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Spinner positions 1 and 3 map to 15 and 60 minutes in LiveWallpaper.switchMinutes.
		assertEquals(15, LiveWallpaper.switchMinutes);

		spinner.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60, LiveWallpaper.switchMinutes);
	}

	@Test
	public void useWallpaperCountsTheChosenPicturesAndOpensThePicker() {
		// The system live wallpaper picker is registered with the shadow package manager so that
		// the launch intent resolves to it.
		ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.Picker");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);

		prefs.edit().putString("bg_index", "0_0_1_").commit();
		LaunchActivity activity = Start.launch();
		activity.findViewById(R.string.use_wallpaper_layout_id).performClick();
		// With one chosen picture, the toast reports the count 1 and then the picker starts.
		assertEquals("选择了1张壁纸", ShadowToast.getTextOfLatestToast());
		assertEquals(picker, shadowOf(app).getNextStartedActivity().getComponent());

		// With no picture chosen, the warning toast appears and no activity starts.
		prefs.edit().putString("bg_index", "0_0_0_").commit();
		activity.findViewById(R.string.use_wallpaper_layout_id).performClick();
		assertEquals(app.getString(R.string.nochoose_wallpaper), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Opens the background choice from the launcher's third entry. */
	private BackgroundSelectActivity openSelection() {
		LaunchActivity launcher = Start.launch();
		((android.view.ViewGroup) launcher.findViewById(R.id.setting_and_select_screensaver)).getChildAt(0).performClick();
		// The click only records the intent in the shadow application, so the activity is built
		// from that intent by hand.
		Intent intent = shadowOf(app).getNextStartedActivity();
		BackgroundSelectActivity activity = Robolectric.buildActivity(BackgroundSelectActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void tap(BackgroundSelectActivity activity, int position) {
		Gallery gallery = activity.findViewById(R.id.gallery);
		// The click goes through the selected view but passes the given position as both position
		// and id.
		gallery.performItemClick(gallery.getSelectedView(), position, position);
	}
}
