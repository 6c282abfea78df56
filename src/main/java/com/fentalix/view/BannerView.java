/*
 * Builds the settings screen once, in the constructor, from SettingRegistry.groups. The registry
 * must therefore be loaded before construction, and later loads do not change an existing view.
 * Each widget writes straight back into its shared SettingItem, and nothing is saved here.
 */
package com.fentalix.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentalix.setting.SettingGroup;
import com.fentalix.setting.SettingItem;
import com.fentalix.setting.SettingRegistry;

/**
 * Settings list: per group of SettingRegistry a title, per item a check box (on/off items) or a
 * labelled spinner (choice items). A change sets the item's value at once.
 */
public class BannerView extends android.widget.ScrollView {

	public BannerView(Context context) {
		super(context);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(30, 30, 30, 30);
		// A ScrollView holds only one direct child, so every row goes into this vertical list.
		addView(list);
		for (SettingGroup group : SettingRegistry.groups) {
			TextView title = new TextView(context);
			title.setText(group.getName());
			title.setTextColor(Color.BLUE);
			title.setTextSize(20);
			list.addView(title);
			// Final so that the listeners can capture the item.
			for (final SettingItem item : group.getItems()) {
				// entries of 0 marks an on/off item, which matches the loader's default when the
				// entries attribute is missing.
				if (item.getEntries() == 0) {
					CheckBox checkBox = new CheckBox(context);
					checkBox.setText(item.getName());
					// Any nonzero value counts as checked.
					checkBox.setChecked(item.getValue() != 0);
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton button, boolean isChecked) {
							item.setValue(isChecked ? 1 : 0);
						}
					});
					list.addView(checkBox);
				} else {
					LinearLayout row = new LinearLayout(context);
					TextView label = new TextView(context);
					label.setText(item.getName());
					row.addView(label);
					Spinner spinner = new Spinner(context);
					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, item.getEntries(),
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
					// The value is used directly as the position; for example, 2 selects the third
					// entry.
					spinner.setSelection(item.getValue());
					// The spinner also reports its first selection after layout, which writes the
					// same value back.
					spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							item.setValue(position);
						}

						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					row.addView(spinner);
					list.addView(row);
				}
			}
		}
	}
}
