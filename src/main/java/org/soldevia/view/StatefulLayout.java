/*
 * Switches a FrameLayout between content, progress, offline and empty containers by state number,
 * which indexes the id table.
 */
package org.soldevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.soldevia.adapter.R;

/** Shows the container (anywhere in its subtree) for the state and hides the others. */
public class StatefulLayout extends FrameLayout {
	public static final int STATE_CONTENT = 0;
	public static final int STATE_PROGRESS = 1;
	public static final int STATE_OFFLINE = 2;
	public static final int STATE_EMPTY = 3;

	/**
	 * The order must match the STATE_ numbers; content is the swipeable container.
	 */
	private static final int[] CONTAINER_IDS = {R.id.container_content_swipeable, R.id.container_progress, R.id.container_offline, R.id.container_empty};

	public StatefulLayout(Context context) {
		super(context);
	}

	public StatefulLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setState(int state) {
		for (int i = 0; i < CONTAINER_IDS.length; i++) {
			// setState(2) leaves only container_offline visible, and a number outside 0 to 3 hides
			// all four; each id must be found in the subtree.
			findViewById(CONTAINER_IDS[i]).setVisibility(i == state ? VISIBLE : GONE);
		}
	}
}
