package org.soldevia.adapter;

/**
 * Marker for the view that {@link SimpleDataBoundRecyclerAdapter} hands to each item layout as
 * its {@code view} variable, so items can call back into it.
 */
public interface AdapterView {
}
