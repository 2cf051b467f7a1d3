package org.soldevia.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Adapter for one item layout with data binding: each item gets the list element as {@code data}
 * and the adapter's view as {@code view}. While attached to a RecyclerView it follows the
 * changes of the observable list.
 */
public class SimpleDataBoundRecyclerAdapter extends RecyclerView.Adapter<SimpleDataBoundRecyclerAdapter.BindingViewHolder> {
	private final int mLayoutId;
	private final AdapterView mView;
	private final ObservableList<Object> mItems;
	private final ListChangedCallback mCallback = new ListChangedCallback(this);
	private int mAttachedCount = 0;

	@SuppressWarnings("unchecked")
	public SimpleDataBoundRecyclerAdapter(@LayoutRes int layoutId, AdapterView view, ObservableList<?> items) {
		mLayoutId = layoutId;
		mView = view;
		// Only read, so treating the elements as Object is safe.
		mItems = (ObservableList<Object>) items;
	}

	@NonNull
	@Override
	public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ViewDataBinding binding = DataBindingUtil.inflate(inflater, mLayoutId, parent, false);
		if (binding == null) {
			throw new IllegalStateException("Layout " + mLayoutId + " is not a data-binding layout");
		}
		return new BindingViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
		ViewDataBinding binding = holder.getBinding();
		binding.setVariable(BR.data, mItems.get(position));
		binding.setVariable(BR.view, mView);
		binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (mAttachedCount++ == 0) {
			mItems.addOnListChangedCallback(mCallback);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		if (--mAttachedCount == 0) {
			mItems.removeOnListChangedCallback(mCallback);
		}
	}

	public static class BindingViewHolder extends RecyclerView.ViewHolder {
		private final ViewDataBinding mBinding;

		public BindingViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			mBinding = binding;
		}

		public ViewDataBinding getBinding() {
			return mBinding;
		}
	}

	/**
	 * Forwards list changes to the adapter. The list usually lives in a view model that outlives
	 * the screen, and a RecyclerView that is thrown away never detaches its adapter, so the
	 * adapter is held weakly and the callback removes itself once the adapter is gone.
	 */
	private static class ListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<Object>> {
		private final WeakReference<SimpleDataBoundRecyclerAdapter> mAdapter;

		ListChangedCallback(SimpleDataBoundRecyclerAdapter adapter) {
			mAdapter = new WeakReference<>(adapter);
		}

		private SimpleDataBoundRecyclerAdapter adapter(ObservableList<Object> sender) {
			SimpleDataBoundRecyclerAdapter adapter = mAdapter.get();
			if (adapter == null) {
				sender.removeOnListChangedCallback(this);
			}
			return adapter;
		}

		@Override
		public void onChanged(ObservableList<Object> sender) {
			SimpleDataBoundRecyclerAdapter adapter = adapter(sender);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onItemRangeChanged(ObservableList<Object> sender, int positionStart, int itemCount) {
			SimpleDataBoundRecyclerAdapter adapter = adapter(sender);
			if (adapter != null) {
				adapter.notifyItemRangeChanged(positionStart, itemCount);
			}
		}

		@Override
		public void onItemRangeInserted(ObservableList<Object> sender, int positionStart, int itemCount) {
			SimpleDataBoundRecyclerAdapter adapter = adapter(sender);
			if (adapter != null) {
				adapter.notifyItemRangeInserted(positionStart, itemCount);
			}
		}

		@Override
		public void onItemRangeMoved(ObservableList<Object> sender, int fromPosition, int toPosition, int itemCount) {
			SimpleDataBoundRecyclerAdapter adapter = adapter(sender);
			if (adapter == null) {
				return;
			}
			if (itemCount == 1) {
				adapter.notifyItemMoved(fromPosition, toPosition);
			} else {
				// RecyclerView can only move one item at a time.
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onItemRangeRemoved(ObservableList<Object> sender, int positionStart, int itemCount) {
			SimpleDataBoundRecyclerAdapter adapter = adapter(sender);
			if (adapter != null) {
				adapter.notifyItemRangeRemoved(positionStart, itemCount);
			}
		}
	}
}
