package org.soldevia.arch;

/**
 * Marker for the view side of a screen (usually its fragment), which layouts receive as their
 * {@code view} variable.
 */
public interface SoldeviaView {
}
