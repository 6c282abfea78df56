/*
 * Layout variants for a MenuPanel; one is defined.
 */
package com.fentalix.view;

/**
 * Layouts of a MenuPanel.
 */
public enum PanelStyle {
	EHaveSubLayout
}
