package org.soldevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.soldevia.adapter.R;

/**
 * Shows one of four containers of its subtree: the content (id container_content_swipeable), a
 * progress placeholder (container_progress), an offline placeholder (container_offline) or an
 * empty placeholder (container_empty). The containers need not be direct children; other views
 * in the layout are left alone, and a missing container is skipped.
 */
public class StatefulLayout extends FrameLayout {
	public static final int STATE_CONTENT = 0;
	public static final int STATE_PROGRESS = 1;
	public static final int STATE_OFFLINE = 2;
	public static final int STATE_EMPTY = 3;

	private static final int[] CONTAINER_IDS = {
			R.id.container_content_swipeable,
			R.id.container_progress,
			R.id.container_offline,
			R.id.container_empty
	};

	private int mState = STATE_CONTENT;

	public StatefulLayout(Context context) {
		super(context);
	}

	public StatefulLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * @param state one of the STATE_ constants, which are also the indexes of CONTAINER_IDS
	 * @throws IllegalArgumentException for any other value
	 */
	public void setState(int state) {
		if (state < 0 || state >= CONTAINER_IDS.length) {
			throw new IllegalArgumentException("Unknown state: " + state);
		}
		mState = state;
		applyState();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A state set before the children existed is applied now.
		applyState();
	}

	private void applyState() {
		for (int i = 0; i < CONTAINER_IDS.length; i++) {
			View container = findViewById(CONTAINER_IDS[i]);
			if (container != null) {
				container.setVisibility(i == mState ? View.VISIBLE : View.GONE);
			}
		}
	}
}
