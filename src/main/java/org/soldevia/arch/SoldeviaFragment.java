package org.soldevia.arch;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Fragment base that holds the screen's view model and binding. Subclasses set both when they
 * create their view.
 */
public abstract class SoldeviaFragment<VM extends SoldeviaViewModel, B extends ViewDataBinding> extends Fragment {
	private VM mViewModel;
	private B mBinding;

	/**
	 * The host activity, or null when the fragment is detached or hosted by another kind of
	 * activity.
	 */
	@Nullable
	public SoldeviaActivity getSoldeviaActivity() {
		FragmentActivity activity = getActivity();
		return activity instanceof SoldeviaActivity ? (SoldeviaActivity) activity : null;
	}

	/**
	 * Called by {@link SoldeviaActivity} on Back while this fragment is visible.
	 *
	 * @return true if the fragment consumed the event, so the activity does nothing more
	 */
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
