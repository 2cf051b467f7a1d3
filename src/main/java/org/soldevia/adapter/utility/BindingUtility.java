package org.soldevia.adapter.utility;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView setup that layouts choose by code, so a binding can pass plain ints.
 */
public final class BindingUtility {
	/** {@link DefaultItemAnimator}. */
	public static final int ANIMATOR_DEFAULT = 1;

	/** A horizontal line between vertically stacked items (the theme's listDivider). */
	public static final int DECORATION_DIVIDER_VERTICAL = 1;

	/** A vertical {@link LinearLayoutManager}. */
	public static final int LAYOUT_LINEAR_VERTICAL = 5;

	private BindingUtility() {
	}

	public static void setRecyclerAnimator(RecyclerView recyclerView, int animator) {
		switch (animator) {
			case ANIMATOR_DEFAULT:
				if (!(recyclerView.getItemAnimator() instanceof DefaultItemAnimator)) {
					recyclerView.setItemAnimator(new DefaultItemAnimator());
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown animator: " + animator);
		}
	}

	/**
	 * Replaces a decoration set here before, so a repeated binding pass adds no second one.
	 *
	 * @param insetLeft  pixels left free at the start of each divider; 0 for none
	 * @param insetRight pixels left free at the end of each divider; 0 for none
	 */
	public static void setRecyclerDecoration(RecyclerView recyclerView, int decoration, float insetLeft,
	        float insetRight) {
		switch (decoration) {
			case DECORATION_DIVIDER_VERTICAL:
				for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
					if (recyclerView.getItemDecorationAt(i) instanceof Divider) {
						recyclerView.removeItemDecorationAt(i);
					}
				}
				recyclerView.addItemDecoration(new Divider(recyclerView, insetLeft, insetRight));
				break;
			default:
				throw new IllegalArgumentException("Unknown decoration: " + decoration);
		}
	}

	/**
	 * @param spanCount for grid layouts; the linear layout ignores it
	 * @param itemSize  for grid layouts; the linear layout ignores it
	 */
	public static void setRecyclerLayout(RecyclerView recyclerView, int layout, int spanCount, float itemSize) {
		switch (layout) {
			case LAYOUT_LINEAR_VERTICAL:
				RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
				// Keeps a fitting manager, and with it the scroll position, on a repeated pass.
				if (current instanceof LinearLayoutManager && !(current instanceof GridLayoutManager)
				        && ((LinearLayoutManager) current).getOrientation() == LinearLayoutManager.VERTICAL) {
					return;
				}
				recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
				        LinearLayoutManager.VERTICAL, false));
				break;
			default:
				throw new IllegalArgumentException("Unknown layout: " + layout);
		}
	}

	private static final class Divider extends DividerItemDecoration {
		Divider(RecyclerView recyclerView, float insetLeft, float insetRight) {
			super(recyclerView.getContext(), VERTICAL);
			int left = Math.round(insetLeft);
			int right = Math.round(insetRight);
			if (left != 0 || right != 0) {
				TypedArray a = recyclerView.getContext().obtainStyledAttributes(new int[] {android.R.attr.listDivider});
				Drawable divider = a.getDrawable(0);
				a.recycle();
				// Without a theme divider the decoration draws nothing, inset or not.
				if (divider != null) {
					setDrawable(new InsetDrawable(divider, left, 0, right, 0));
				}
			}
		}
	}
}
