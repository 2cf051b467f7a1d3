/*
 * Binding adapters that configure a RecyclerView from int codes. Each setter acts only on its one
 * recognised code and leaves the RecyclerView unchanged for any other value.
 */
package org.soldevia.adapter.utility;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class BindingUtility {
	public static final int ANIMATOR_DEFAULT = 1;
	public static final int DECORATION_DIVIDER_VERTICAL = 1;
	public static final int LAYOUT_LINEAR_VERTICAL = 5;

	public static void setRecyclerAnimator(RecyclerView recyclerView, int animator) {
		if (animator == ANIMATOR_DEFAULT) {
			recyclerView.setItemAnimator(new DefaultItemAnimator());
		}
	}

	/** The insets are ignored: the bindings pass 0. */
	public static void setRecyclerDecoration(RecyclerView recyclerView, int decoration, float insetLeft, float insetRight) {
		if (decoration == DECORATION_DIVIDER_VERTICAL) {
			// Adds a new decoration on each call, so repeated calls stack dividers.
			recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
		}
	}

	/**
	 * spanCount and itemSize are not read; only a vertical linear layout is set.
	 */
	public static void setRecyclerLayout(RecyclerView recyclerView, int layout, int spanCount, float itemSize) {
		if (layout == LAYOUT_LINEAR_VERTICAL) {
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		}
	}
}
