package org.soldevia.arch.widget;

/**
 * What the toolbar shows at its start: nothing, or an Up arrow that acts like Back.
 */
public enum ToolbarIndicator {
	NONE,
	BACK
}
