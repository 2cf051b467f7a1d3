/*
 * Base fragment that holds the view model and binding its subclass sets, and exposes its host when
 * that host is a SoldeviaActivity.
 */
package org.soldevia.arch;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class SoldeviaFragment<VM extends SoldeviaViewModel, B extends ViewDataBinding> extends Fragment {
	private VM mViewModel;
	/**
	 * Both fields stay null until they are set.
	 */
	private B mBinding;

	@Nullable
	public SoldeviaActivity getSoldeviaActivity() {
		// Null when the fragment is detached or hosted by another kind of activity.
		return getActivity() instanceof SoldeviaActivity ? (SoldeviaActivity) getActivity() : null;
	}

	/** Called on Back while visible; true consumes it. */
	public boolean onBackPressed() {
		return false;
	}

	public VM getViewModel() {
		return mViewModel;
	}

	protected void setViewModel(VM viewModel) {
		mViewModel = viewModel;
	}

	public B getBinding() {
		return mBinding;
	}

	protected void setBinding(B binding) {
		mBinding = binding;
	}
}
