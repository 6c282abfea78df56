/*
 * A full-width menu row with a background that changes when pressed and one centred label, which
 * callers find by the id 0.
 */
package com.fentalix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu row: a light bar, grey while pressed, with its label in a TextView of id 0.
 */
public class MenuItemView extends LinearLayout {

	public MenuItemView(Context context, int id, int textId) {
		super(context);
		StateListDrawable background = new StateListDrawable();
		// States are matched in order, so the pressed entry must come before the empty state set,
		// which matches everything.
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.LTGRAY));
		// Mostly opaque white, with alpha 0xDD.
		background.addState(new int[0], new ColorDrawable(0xDDFFFFFF));
		setBackground(background);
		setGravity(Gravity.CENTER);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView label = new TextView(context);
		// The id 0 lets callers find the label with findViewById(0), as the launcher tests do.
		label.setId(0);
		label.setText(textId);
		label.setTextSize(20);
		label.setPadding(0, 24, 0, 24);
		addView(label);
	}
}
