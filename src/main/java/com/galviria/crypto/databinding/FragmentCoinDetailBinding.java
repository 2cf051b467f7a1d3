/*
 * Binds the coin detail screen's layout to a CoinDetailView and a CoinDetailViewModel, keeping a
 * chart, a stateful layout and two included sub-bindings in step with the view model. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and pushes only the affected values into the views. The view model's
 * state field and history list are observed through local field ids 0 and 2, and the view model
 * itself through id 4. Changes to state update the stateful layout, and changes to history redraw
 * the chart.
 */
package com.galviria.crypto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galviria.crypto.R;
import com.galviria.crypto.ui.coindetail.CoinDetailView;
import com.galviria.crypto.ui.coindetail.CoinDetailViewModel;

import org.soldevia.adapter.BR;

public class FragmentCoinDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven views take part in the mapping; the two included layouts are attached under the
        // views at binding indices 2 and 1 and receive binding indices 5 and 4, matching the casts
        // in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"fragment_coin_detail_fundaments"},
            new int[] {5},
            new int[] {com.galviria.crypto.R.layout.fragment_coin_detail_fundaments});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_coin_detail_appbar"},
            new int[] {4},
            new int[] {com.galviria.crypto.R.layout.fragment_coin_detail_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // A view that has an id but no expressions still needs a slot so the constructor can pick
        // it up from the bindings array.
        sViewsWithIds.put(com.galviria.crypto.R.id.container_content_swipeable, 6);
    }
    // views
    @Nullable
    public final com.galviria.crypto.databinding.FragmentCoinDetailAppbarBinding coinDetailAppbar;
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart coinDetailChart;
    @Nullable
    public final com.galviria.crypto.databinding.FragmentCoinDetailFundamentsBinding coinDetailFundaments;
    @NonNull
    public final org.soldevia.view.StatefulLayout coinDetailStatefulLayout;
    @NonNull
    public final android.widget.LinearLayout containerAdmob;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout containerContentSwipeable;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    // variables
    @Nullable
    private CoinDetailView mView;
    @Nullable
    private CoinDetailViewModel mViewModel;

    public FragmentCoinDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of local observable ids, 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.coinDetailAppbar = (FragmentCoinDetailAppbarBinding) bindings[4];
        // Registering the included binding makes it a child of this one, so its own changes can be
        // reported back to this binding.
        setContainedBinding(this.coinDetailAppbar);
        this.coinDetailChart = (com.github.mikephil.charting.charts.LineChart) bindings[3];
        // Removing the tag that was used for mapping gives the view its tag slot back; the same is
        // done for each bound view below.
        this.coinDetailChart.setTag(null);
        this.coinDetailFundaments = (FragmentCoinDetailFundamentsBinding) bindings[5];
        setContainedBinding(this.coinDetailFundaments);
        this.coinDetailStatefulLayout = (org.soldevia.view.StatefulLayout) bindings[0];
        this.coinDetailStatefulLayout.setTag(null);
        this.containerAdmob = (android.widget.LinearLayout) bindings[2];
        this.containerAdmob.setTag(null);
        this.containerContentSwipeable = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current variables, even
        // if they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is included in every mask that executeBindings tests, so this one bit
                // makes each block run; for example 0x40 & 0x51 is nonzero, so the state branch
                // runs.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, because their state is not covered by this
        // binding's flags.
        coinDetailAppbar.invalidateAll();
        coinDetailFundaments.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or either included binding has dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (coinDetailAppbar.hasPendingBindings()) {
            return true;
        }
        if (coinDetailFundaments.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to show the layout has no such variable.
        if (BR.view == variableId) {
            setView((CoinDetailView) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CoinDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view is not observable, so no registration is made; setting it raises only bit 0x20,
     * which triggers just the 0x60 block that hands the view to both included bindings.
     */
    public void setView(@Nullable CoinDetailView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public CoinDetailView getView() {
        return mView;
    }

    public void setViewModel(@Nullable CoinDetailViewModel ViewModel) {
        // Registering under id 4 detaches any listener on the previous view model and routes its
        // notifications to onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in masks 0x55, 0x51, 0x54 and 0x50, so a new view model re-reads
            // state and history and is passed on to the included bindings; the view block (0x60)
            // is skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public CoinDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration; ids not listed fall through and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeCoinDetailAppbar((com.galviria.crypto.databinding.FragmentCoinDetailAppbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelHistory((ObservableList<com.galviria.crypto.entity.HistoryEntity>) object, fieldId);
            case 3 :
                return onChangeCoinDetailFundaments((com.galviria.crypto.databinding.FragmentCoinDetailFundamentsBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((com.galviria.crypto.ui.coindetail.CoinDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<Integer> viewModelState, int fieldId) {
        // Only a notification with field id 0 marks the flag; any other field id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoinDetailAppbar(FragmentCoinDetailAppbarBinding coinDetailAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistory(ObservableList<com.galviria.crypto.entity.HistoryEntity> viewModelHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoinDetailFundaments(FragmentCoinDetailFundamentsBinding coinDetailFundaments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CoinDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while bindings
        // run sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galviria.crypto.ui.coindetail.CoinDetailView view = mView;
        android.databinding.ObservableList<com.galviria.crypto.entity.HistoryEntity> viewModelHistory = null;
        com.galviria.crypto.ui.coindetail.CoinDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Integer> viewModelState = null;
        int viewModelStateJavaLangObjectUnboxed = 0;
        java.lang.Integer viewModelStateJavaLangObject = null;

        // 0x55 combines the state (0x1), history (0x4), view model (0x10) and invalidate-all
        // (0x40) bits; both reads below depend only on these.
        if ((dirtyFlags & 0x55L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registration happens even when the value is null, which drops the listener
                    // on any earlier state field.
                    updateRegistration(0, viewModelState);


                    // With no view model or no state field, the boxed value stays null; safeUnbox
                    // then turns it into 0, which is what the stateful layout receives.
                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        viewModelStateJavaLangObject = viewModelState.get();
                    }

                // read safeUnbox(viewModel.state.get())
                viewModelStateJavaLangObjectUnboxed = DynamicUtil.safeUnbox(viewModelStateJavaLangObject);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.history
                        viewModelHistory = viewModel.getHistory();
                    }
                    // As with state, a null list still goes through registration, and the chart is
                    // later given null.
                    updateRegistration(2, viewModelHistory);
            }
        }
        // 0x60 is the view bit (0x20) plus invalidate-all, so changing only the view model or its
        // fields leaves the included bindings' view untouched.
        if ((dirtyFlags & 0x60L) != 0) {

                this.coinDetailAppbar.setView(view);
                this.coinDetailFundaments.setView(view);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                this.coinDetailAppbar.setViewModel(viewModel);
                this.coinDetailFundaments.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                // The chart is redrawn only when history, the view model, or everything changes; a
                // state change alone (0x1) misses mask 0x54.
                com.galviria.crypto.utility.BindingUtility.setChartData(this.coinDetailChart, viewModelHistory);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                this.coinDetailStatefulLayout.setState(viewModelStateJavaLangObjectUnboxed);
        }
        // Children run after their variables were set above, so they bind with the values from
        // this pass.
        executeBindingsOn(coinDetailAppbar);
        executeBindingsOn(coinDetailFundaments);
    }

    @NonNull
    public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates through DataBindingUtil
        // with an optional parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCoinDetailBinding>inflate(inflater, R.layout.fragment_coin_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then bound directly.
        return bind(inflater.inflate(R.layout.fragment_coin_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCoinDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other view, including one with no tag, throws
        // instead of being bound.
        if (!"layout/fragment_coin_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoinDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): coinDetailAppbar
        flag 2 (0x4L): viewModel.history
        flag 3 (0x8L): coinDetailFundaments
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): view
        flag 6 (0x40L): null
    flag mapping end*/
}
