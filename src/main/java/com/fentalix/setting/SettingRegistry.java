/*
 * Global changeable list of setting groups, shared by the loader and the settings view.
 */
package com.fentalix.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * The setting groups ConfigLoader loaded, in the order of the config.
 */
public final class SettingRegistry {
	public static List<SettingGroup> groups = new ArrayList<SettingGroup>();
}
