/*
 * Connects the coin list screen to a CoinListViewModel and a CoinListView. The constructor maps
 * the inflated views, and the setters record which inputs changed as bits in mDirtyFlags.
 * executeBindings later copies the view model's state into the StatefulLayout and into the fab's
 * visibility. The view model and its state field are both observed, so a change to either sets a
 * dirty bit and schedules another pass. Fab clicks go through mCallback1 to
 * _internalCallbackOnClick, which forwards them to whatever view is set at that moment. The static
 * inflate and bind methods build an instance from the fragment_coin_list layout.
 */
package com.galviria.crypto.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galviria.crypto.R;
import com.galviria.crypto.ui.coinlist.CoinListView;
import com.galviria.crypto.ui.coinlist.CoinListViewModel;

import org.soldevia.adapter.BR;

public class FragmentCoinListBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; the swipe container lands in slot 5 of the
     * array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_content_swipeable, 5);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView coinListRecycler;
    @NonNull
    public final org.soldevia.view.StatefulLayout coinListStatefulLayout;
    @NonNull
    public final android.widget.LinearLayout containerAdmob;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout containerContentSwipeable;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    // variables
    @Nullable
    private CoinListViewModel mViewModel;
    @Nullable
    private CoinListView mView;
    /**
     * Dirty bits: 0x1 means the state field changed, 0x2 the view model was set or changed, 0x4
     * the view was set, and 0x8 a full rebind. Starting at -1 marks every bit pending until the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentCoinListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots: slot 0 holds the view model's state field and
        // slot 1 the view model itself, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the six views into an array indexed by binding position; slots 0 to 4 are found
        // by their tags and slot 5 through the id table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coinListRecycler = (android.support.v7.widget.RecyclerView) bindings[3];
        // Once a view is mapped, its binding tag is no longer needed, so it is cleared.
        this.coinListRecycler.setTag(null);
        this.coinListStatefulLayout = (org.soldevia.view.StatefulLayout) bindings[2];
        this.coinListStatefulLayout.setTag(null);
        this.containerAdmob = (android.widget.LinearLayout) bindings[0];
        this.containerAdmob.setTag(null);
        // The swipe container was found by id, not by tag, so there is no tag to clear here.
        this.containerContentSwipeable = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[4];
        this.fab.setTag(null);
        this.mboundView1 = (android.support.design.widget.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules a full pass, so the first executeBindings sets up the recycler and the fab
        // listener as well as the state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: it drives the one-time
                // setup block and also falls inside the 0xb mask of the state-driven block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Other ids return false; a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.galviria.crypto.ui.coinlist.CoinListView) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galviria.crypto.ui.coinlist.CoinListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x4 is set, and no block in executeBindings tests it, so a new view updates no
     * views; the view is read at click time instead.
     */
    public void setView(@Nullable CoinListView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public CoinListView getView() {
        return mView;
    }

    public void setViewModel(@Nullable CoinListViewModel ViewModel) {
        // Moves the slot 1 observer from the old view model to the new one before storing it, so
        // later notifications from the old one no longer mark this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public CoinListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the state ObservableField registered during executeBindings; slot 1 is
                // the view model registered in setViewModel.
                return onChangeViewModelState((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galviria.crypto.ui.coinlist.CoinListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(android.databinding.ObservableField<Integer> ViewModelState, int fieldId) {
        // Only field id 0 counts as a change of the whole field; other ids return false and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CoinListViewModel ViewModel, int fieldId) {
        // For the view model only field id 0 marks it dirty; the state value itself is tracked
        // through its own slot 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer viewModelStateGet = null;
        boolean viewModelStateStatefulLayoutCONTENTBooleanTrueBooleanFalse = false;
        android.databinding.ObservableField<Integer> viewModelState = null;
        com.galviria.crypto.ui.coinlist.CoinListView view = mView;
        int androidDatabindingDynamicUtilSafeUnboxViewModelStateGet = 0;
        com.galviria.crypto.ui.coinlist.CoinListViewModel viewModel = mViewModel;

        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xb covers the state field (0x1), the view model (0x2) and a full rebind (0x8); a
        // view-only change (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers the current state field in slot 0, or clears the slot when it is null,
                // so switching to a view model with a different state field stops observing the
                // old one.
                updateRegistration(0, viewModelState);


                // A null view model or a null state leaves viewModelStateGet null, and safeUnbox
                // turns that into 0, so the layout then receives state 0.
                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
                // read DynamicUtil.safeUnbox(viewModel.state.get())
                androidDatabindingDynamicUtilSafeUnboxViewModelStateGet = DynamicUtil.safeUnbox(viewModelStateGet);
                // Example: a state equal to StatefulLayout.STATE_CONTENT gives true and shows the
                // fab; any other value gives false and hides it.
                viewModelStateStatefulLayoutCONTENTBooleanTrueBooleanFalse = (org.soldevia.view.StatefulLayout.STATE_CONTENT == androidDatabindingDynamicUtilSafeUnboxViewModelStateGet);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelStateStatefulLayoutCONTENTBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                viewModelStateStatefulLayoutCONTENTBooleanTrueBooleanFalse = viewModelStateStatefulLayoutCONTENTBooleanTrueBooleanFalse ? true : false;
        }
        // Only invalidateAll sets 0x8, so the recycler animator, divider and vertical linear
        // layout and the fab click listener are applied on a full rebind and not on every state
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            org.soldevia.adapter.utility.BindingUtility.setRecyclerAnimator(this.coinListRecycler, org.soldevia.adapter.utility.BindingUtility.ANIMATOR_DEFAULT);
            org.soldevia.adapter.utility.BindingUtility.setRecyclerDecoration(this.coinListRecycler, org.soldevia.adapter.utility.BindingUtility.DECORATION_DIVIDER_VERTICAL, 0.0f, 0.0f);
            org.soldevia.adapter.utility.BindingUtility.setRecyclerLayout(this.coinListRecycler, org.soldevia.adapter.utility.BindingUtility.LAYOUT_LINEAR_VERTICAL, 0, 0.0f);
            org.soldevia.arch.utility.BindingUtility.setOnClick(this.fab, mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // These values come from the block above, which runs under the same mask, so they are
            // never written with stale defaults.
            this.coinListStatefulLayout.setState(androidDatabindingDynamicUtilSafeUnboxViewModelStateGet);
            // The fab is visible only while the state is content; any other state hides it.
            this.fab.setVisibility(org.soldevia.arch.utility.BindingUtility.convertBooleanToVisibility(viewModelStateStatefulLayoutCONTENTBooleanTrueBooleanFalse));
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view
        com.galviria.crypto.ui.coinlist.CoinListView view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // mView is read at click time, so a click before any view is set does nothing, and a view
        // set later is used without a rebind; sourceId is not checked because mCallback1 is the
        // only listener.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            view.onFabClick();
        }
    }
    // static methods
    @NonNull
    public static FragmentCoinListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component; the four-argument overload lets DataBindingUtil
        // create the binding for this layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCoinListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentCoinListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galviria.crypto.R.layout.fragment_coin_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCoinListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCoinListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.galviria.crypto.R.layout.fragment_coin_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCoinListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCoinListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails here with a RuntimeException
        // instead of being cast or mapped wrongly.
        if (!"layout/fragment_coin_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoinListBinding(bindingComponent, view);
    }
}
