/*
 * Shows an observable list in a RecyclerView, inflating one data-binding layout per row and
 * binding the row's item and a shared view object to it. While attached to a RecyclerView, it
 * listens to the list and turns each change callback into the matching adapter notification, so
 * list edits redraw rows without further calls.
 */
package org.soldevia.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class SimpleDataBoundRecyclerAdapter extends RecyclerView.Adapter<SimpleDataBoundRecyclerAdapter.BindingViewHolder> {
	private final int mLayoutId;
	private final AdapterView mView;
	private final ObservableList mItems;
	private final ObservableList.OnListChangedCallback mCallback = new ObservableList.OnListChangedCallback() {
		@Override
		public void onChanged(ObservableList sender) {
			notifyDataSetChanged();
		}

		@Override
		public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
			notifyItemRangeChanged(positionStart, itemCount);
		}

		@Override
		public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
			notifyItemRangeInserted(positionStart, itemCount);
		}

		@Override
		public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
			// RecyclerView has no ranged move notification, so a move reloads everything.
			notifyDataSetChanged();
		}

		@Override
		public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
			notifyItemRangeRemoved(positionStart, itemCount);
		}
	};

	public SimpleDataBoundRecyclerAdapter(int layoutId, AdapterView view, ObservableList<?> items) {
		mLayoutId = layoutId;
		mView = view;
		mItems = items;
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToParent is false because RecyclerView adds the row itself.
		return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false));
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		holder.mBinding.setVariable(BR.data, mItems.get(position));
		holder.mBinding.setVariable(BR.view, mView);
		// Applies the new values now rather than on the next frame, so a recycled row never draws
		// its previous item.
		holder.mBinding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		mItems.addOnListChangedCallback(mCallback);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		// This pairs with the registration on attach, so a list that outlives the RecyclerView no
		// longer holds this adapter.
		mItems.removeOnListChangedCallback(mCallback);
	}

	public static class BindingViewHolder extends RecyclerView.ViewHolder {
		final ViewDataBinding mBinding;

		BindingViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			mBinding = binding;
		}
	}
}
