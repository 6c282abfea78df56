/*
 * Checks the settings screen against the "user_pref" preferences in both directions. One test
 * opens SettingsActivity from the intent that the launcher's settings entry records, edits a
 * checkbox and a spinner, and pauses the activity so the values are saved. The other stores values
 * and expects ConfigLoader to place them in SettingRegistry's groups. The find helper locates
 * widgets by their visible text, and ScreenSaverTest uses it too.
 */
package com.fentalix.livewallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentalix.common.ConfigLoader;
import com.fentalix.setting.SettingRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE; this is the same preferences file the app code is expected to write.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("user_pref", 0);

	@Test
	public void changedSettingsAreSavedOnLeaving() {
		LaunchActivity launcher = Start.launch();
		launcher.findViewById(R.string.setting_layout_id).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Robolectric only records the started intent, so the test builds SettingsActivity from it
		// itself.
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
		View screen = controller.get().getWindow().getDecorView();

		((CheckBox) find(screen, "飘雪")).setChecked(false);
		// The colour spinner has no text of its own, so it is reached as the second child of the
		// row holding the "字体颜色" label.
		ViewGroup colourRow = (ViewGroup) find(screen, "字体颜色").getParent();
		((Spinner) colourRow.getChildAt(1)).setSelection(4);
		// Spinner selection listeners run from the main looper, so idling lets the selection reach
		// the activity before it pauses.
		shadowOf(Looper.getMainLooper()).idle();
		// Pausing the activity is expected to save the changed settings.
		controller.pause();

		assertFalse(prefs.getBoolean("snow_islive", true));
		assertEquals(4, prefs.getInt("timer_text_color", 0));
	}

	@Test
	public void storedValuesAreWhatTheConfigGivesNextTime() throws Exception {
		// commit writes synchronously, so loadConfig sees both values.
		prefs.edit().putBoolean("snow_islive", false).putInt("timer_text_color", 3).commit();

		new ConfigLoader(app).loadConfig();

		assertEquals(5, SettingRegistry.groups.size());
		// The stored false is expected to come back as 0 in group 3's first item, and the stored
		// colour 3 in group 4's third item.
		assertEquals(0, SettingRegistry.groups.get(3).getItems().get(0).getValue());
		assertEquals(3, SettingRegistry.groups.get(4).getItems().get(2).getValue());
		// nothing stored: the config's default
		assertEquals(1, SettingRegistry.groups.get(4).getItems().get(0).getValue());
	}

	/** The text view showing text, below root. */
	static View find(View root, String text) {
		// Only an exact, whole-text match on a TextView counts, and that includes its subclasses
		// such as CheckBox.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return root;
		if (root instanceof ViewGroup) {
			// The search is depth-first in child order, so the first match found wins when a text
			// appears twice.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		// Null when nothing below root shows the text, so callers see a NullPointerException on a
		// miss.
		return null;
	}
}
