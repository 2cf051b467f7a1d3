/*
 * Binds the root view of the binding_variables layout to three untyped variables, view, data and
 * viewModel, which it only stores and never writes into the view. The constructor maps one view,
 * tags the view at index 0 with "dummy", sets the root tag, then marks everything dirty and asks
 * for a rebind. executeBindings just clears the dirty flags. The static inflate overloads reach
 * the constructor either through DataBindingUtil or through bind, which checks the root's tag
 * first.
 */
package org.soldevia.adapter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.soldevia.adapter.BR;
import org.soldevia.adapter.R;

public class BindingVariablesBinding extends ViewDataBinding {
	@Nullable
	private static final IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds = null;

	/**
	 * Starts at -1, with every bit set, so hasPendingBindings reports true even before
	 * invalidateAll runs. All reads and writes happen under synchronized(this).
	 */
	private long mDirtyFlags = -1;
	@Nullable
	private Object mView;
	@Nullable
	private Object mData;
	@Nullable
	private Object mViewModel;

	@NonNull
	private final View boundView0;

	public BindingVariablesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);

		final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
		boundView0 = (View) bindings[0];
		boundView0.setTag("dummy");

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Any nonzero value is enough here, since hasPendingBindings only compares the flags
			// against zero.
			mDirtyFlags = 8;
		}
		// This asks ViewDataBinding to schedule executeBindings, which clears the flags again.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns false for any id other than BR.view, BR.data or BR.viewModel, so callers can
		// tell that the variable does not belong to this layout.
		boolean variableSet = true;
		if (BR.view == variableId) {
			setView(variable);
		} else if (BR.data == variableId) {
			setData(variable);
		} else if (BR.viewModel == variableId) {
			setViewModel(variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	/**
	 * The setters only store the value and neither set a dirty flag nor request a rebind, so
	 * changing a variable leaves the view as it is.
	 */
	public void setView(@Nullable Object view) {
		this.mView = view;
	}

	@Nullable
	public Object getView() {
		return mView;
	}

	public void setData(@Nullable Object data) {
		this.mData = data;
	}

	@Nullable
	public Object getData() {
		return mData;
	}

	public void setViewModel(@Nullable Object viewModel) {
		this.mViewModel = viewModel;
	}

	@Nullable
	public Object getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so no field change ever marks this binding dirty.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// The flags are read and reset under the same lock, so hasPendingBindings turns false
			// once a pass has run.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static BindingVariablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	        boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static BindingVariablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (BindingVariablesBinding) DataBindingUtil.inflate(inflater, R.layout.binding_variables, root,
		        attachToRoot, bindingComponent);
	}

	@NonNull
	public static BindingVariablesBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static BindingVariablesBinding inflate(@NonNull LayoutInflater inflater,
	        @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and without attaching, then hands the view to bind for the tag
		// check.
		return bind(inflater.inflate(R.layout.binding_variables, null, false), bindingComponent);
	}

	@NonNull
	public static BindingVariablesBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static BindingVariablesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Views not inflated from this layout are rejected; for example, a root tagged
		// "layout/other_0" throws a RuntimeException.
		if (!"layout/binding_variables_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new BindingVariablesBinding(bindingComponent, view);
	}
}
