/*
 * Reads the settings XML in document order and rebuilds the shared SettingRegistry list from it.
 * Each group tag becomes a SettingGroup, and each item tag becomes a SettingItem in the latest
 * group. A value stored by the user overrides the XML default. End tags, text and unknown tags are
 * skipped.
 */
package com.fentalix.common;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.fentalix.livewallpaper.wallpaper.R;
import com.fentalix.setting.SettingGroup;
import com.fentalix.setting.SettingItem;
import com.fentalix.setting.SettingRegistry;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Rebuilds SettingRegistry.groups from res/xml/settings.xml. Each item takes the value stored in
 * "user_pref" under its key (true as 1, false as 0) and its default from the config otherwise.
 */
public final class ConfigLoader {
	private Context context;

	public ConfigLoader(Context context) {
		this.context = context;
	}

	public void loadConfig() throws XmlPullParserException, IOException {
		Map<String, ?> stored = context.getSharedPreferences("user_pref", 0).getAll();
		// Clearing first makes a repeated load replace the groups instead of appending duplicates.
		SettingRegistry.groups.clear();
		SettingGroup group = null;
		XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("group")) {
				group = new SettingGroup(parser.getAttributeValue(null, "name"));
				SettingRegistry.groups.add(group);
			} else if (parser.getName().equals("item")) {
				Object value = stored.get(parser.getAttributeValue(null, "key"));
				// The XML default is parsed first and then replaced by a stored Boolean or
				// Integer; a stored value of any other type is ignored. For example, stored false
				// gives 0 whatever the default is.
				int itemValue = Integer.parseInt(parser.getAttributeValue(null, "value"));
				if (value instanceof Boolean)
					itemValue = ((Boolean) value) ? 1 : 0;
				else if (value instanceof Integer)
					itemValue = (Integer) value;
				// Items attach to the most recent group, so each item tag must follow a group tag.
				// entries is 0 when the attribute is absent, which marks an on/off item.
				group.getItems().add(new SettingItem(parser.getAttributeValue(null, "name"), itemValue,
						parser.getAttributeResourceValue(null, "entries", 0)));
			}
		}
		parser.close();
	}
}
