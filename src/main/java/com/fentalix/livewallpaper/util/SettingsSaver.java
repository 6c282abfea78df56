/*
 * Copies the current values held in SettingRegistry into the "user_pref" shared preferences, where
 * ClockWidget and others read them back. Each stored value comes from a fixed group and item
 * index, so the registry's order decides which key receives which value.
 */
package com.fentalix.livewallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentalix.setting.SettingRegistry;

public final class SettingsSaver {
	private Context context;
	
	public SettingsSaver(Context context) {
		this.context = context;
	}
	
	/**
	 * Toggle items are stored as booleans, false only when the value is 0 and true for any other
	 * value; click_rate and timer_text_color are stored as raw ints. Every lookup assumes groups 0
	 * to 4 exist and hold at least the item indexes used here, or get throws.
	 */
	public void saveSettings(){
		SharedPreferences.Editor editor = context.getSharedPreferences("user_pref", 0).edit();
		if(SettingRegistry.groups.get(0).getItems().get(0).getValue() == 0)
			editor.putBoolean("rotate_picture_islive",false);
		else
			editor.putBoolean("rotate_picture_islive", true);
		if(SettingRegistry.groups.get(0).getItems().get(1).getValue() == 0)
			editor.putBoolean("rotate_picture_islock",false);
		else
			editor.putBoolean("rotate_picture_islock", true);
		if(SettingRegistry.groups.get(1).getItems().get(0).getValue() == 0)
			editor.putBoolean("finger_slip_locus_islive",false);
		else
			editor.putBoolean("finger_slip_locus_islive", true);
		if(SettingRegistry.groups.get(1).getItems().get(1).getValue() == 0)
			editor.putBoolean("slip_sound_islive",false);
		else
			editor.putBoolean("slip_sound_islive", true);
		if(SettingRegistry.groups.get(2).getItems().get(0).getValue() == 0)
			editor.putBoolean("click_picture_islive",false);
		else
			editor.putBoolean("click_picture_islive", true);
		if(SettingRegistry.groups.get(2).getItems().get(1).getValue() == 0)
			editor.putBoolean("click_sound_islive",false);
		else
			editor.putBoolean("click_sound_islive", true);
		editor.putInt("click_rate", SettingRegistry.groups.get(2).getItems().get(2).getValue());
		if(SettingRegistry.groups.get(3).getItems().get(0).getValue() == 0)
			editor.putBoolean("snow_islive",false);
		else
			editor.putBoolean("snow_islive", true);
		if(SettingRegistry.groups.get(4).getItems().get(0).getValue() == 0)
			editor.putBoolean("timer_islive",false);
		else
			editor.putBoolean("timer_islive", true);
		if(SettingRegistry.groups.get(4).getItems().get(1).getValue() == 0)
			editor.putBoolean("timer_islock",false);
		else
			editor.putBoolean("timer_islock", true);
		
		// ClockWidget turns this int into a colour and recognises indexes 0 to 4.
		editor.putInt("timer_text_color", SettingRegistry.groups.get(4).getItems().get(2).getValue());
		
		editor.commit();
	}
	
}
