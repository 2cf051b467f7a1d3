/*
 * Navigation choice: BACK shows the Up arrow, NONE hides it.
 */
package org.soldevia.arch.widget;

public enum ToolbarIndicator {
	NONE,
	BACK
}
