/*
 * Keeps a coin detail layout in step with a CoinDetailViewModel: the rank text, market cap and
 * volume, three supply figures each on a row that depends on the value being above zero, and a
 * last update time. setViewModel and the observable callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits, reads viewModel.coin, moves the
 * coin listener to the current ObservableField, formats every value and writes all views in one
 * pass. The static inflate and bind methods build an instance from the
 * fragment_coin_detail_fundaments layout, and bind first checks the root's tag.
 */
package com.galviria.crypto.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galviria.crypto.R;
import com.galviria.crypto.entity.TickerEntity;
import com.galviria.crypto.ui.coindetail.CoinDetailView;
import com.galviria.crypto.ui.coindetail.CoinDetailViewModel;

import org.soldevia.adapter.BR;

/**
 * Binds the fundaments layout (rank, market cap, volume, supplies, last update) to a
 * CoinDetailViewModel. Dirty bits: 0x1 = coin field changed, 0x2 = view model set or changed,
 * 0x8 = full invalidate.
 */
public class FragmentCoinDetailFundamentsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by
     * id, so mapBindings finds every view by its binding tag alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Rank text, filled from the coin_detail_rank_value string resource.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Market cap row, whose visibility depends on the market cap being above zero; mboundView3
     * holds its formatted value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Volume row, under the same above-zero rule as market cap; mboundView5 holds its text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Available supply row; mboundView7 holds the figure from NumberUtility.formatNumber.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Total supply row, with mboundView9 as its text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Max supply row, with mboundView11 as its text; a coin that has no max supply reads 0, so
     * this row gets a false visibility flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Last update text, which is fed a null date when there is no coin.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    // variables
    @Nullable
    private CoinDetailViewModel mViewModel;
    /**
     * Held only so that getView can return it.
     */
    @Nullable
    private CoinDetailView mView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCoinDetailFundamentsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable registrations: slot 0 = viewModel.coin, slot 1 = viewModel.
        super(bindingComponent, root, 2);
        // Thirteen tagged views: the root, the rank value, then a row and its value for market
        // cap, volume and the three supplies, and the last update value.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x8 and asks for a rebind, so the first
        // executeBindings fills every view even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough, because 0x8 on its own passes the mask that
        // executeBindings checks, and then every view is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and true again after any
        // setter call or observable change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell the
        // value was not taken; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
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

    public void setView(@Nullable CoinDetailView View) {
        // No binding expression reads the view, so it sets no dirty bit.
        this.mView = View;
    }
    @Nullable
    public CoinDetailView getView() {
        return mView;
    }

    public void setViewModel(@Nullable CoinDetailViewModel ViewModel) {
        // Moves the slot 1 listener from the previous view model to this one; a null view model
        // leaves slot 1 unwatched.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone passes the executeBindings mask, which makes the next pass read the
            // coin again.
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding object that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings; the views change on the next frame or on
        // executePendingBindings.
        super.requestRebind();
    }
    @Nullable
    public CoinDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; a true return means a dirty bit was set, and the
        // base class then requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoin((android.databinding.ObservableField<TickerEntity>) object, fieldId);
            case 1 :
                return onChangeViewModel((CoinDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoin(android.databinding.ObservableField<TickerEntity> ViewModelCoin, int fieldId) {
        // field id 0 = all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CoinDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object notification counts here; a change reported for a single property of
        // the view model carries a nonzero id and is ignored.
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
        // Taking and zeroing the flags inside the lock means a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or its coin is null: every number is 0, the
        // date is null and every visibility flag is false.
        int viewModelCoinRank = 0;
        double viewModelCoinMarketCapUsd = 0;
        double viewModelCoinVolumeUsd = 0;
        double viewModelCoinAvailableSupply = 0;
        double viewModelCoinTotalSupply = 0;
        double viewModelCoinMaxSupply = 0;
        java.util.Date viewModelCoinLastUpdated = null;
        java.lang.String stringFormatCoinDetailRankValueJavaLangStringValueOfViewModelCoinRank = null;
        java.lang.String numberUtilityFormatHighPriceViewModelCoinMarketCapUsd = null;
        java.lang.String numberUtilityFormatHighPriceViewModelCoinVolumeUsd = null;
        java.lang.String numberUtilityFormatNumberViewModelCoinAvailableSupply = null;
        java.lang.String numberUtilityFormatNumberViewModelCoinTotalSupply = null;
        java.lang.String numberUtilityFormatNumberViewModelCoinMaxSupply = null;
        java.lang.String numberUtilityFormatDateTimeViewModelCoinLastUpdated = null;
        boolean viewModelCoinMarketCapUsdInt0 = false;
        boolean viewModelCoinVolumeUsdInt0 = false;
        boolean viewModelCoinAvailableSupplyInt0 = false;
        boolean viewModelCoinTotalSupplyInt0 = false;
        boolean viewModelCoinMaxSupplyInt0 = false;
        com.galviria.crypto.ui.coindetail.CoinDetailViewModel viewModel = mViewModel;
        com.galviria.crypto.entity.TickerEntity viewModelCoin = null;
        android.databinding.ObservableField<com.galviria.crypto.entity.TickerEntity> androidDatabindingObservableFieldViewModelCoin = null;

        // 0xb = 0x1 | 0x2 | 0x8. Bit 0x4 is never used.
        if ((dirtyFlags & 0xbL) != 0) {



                // With no view model there is no ObservableField, so the registration below is
                // given null too.
                if (viewModel != null) {
                    // read viewModel.coin
                    androidDatabindingObservableFieldViewModelCoin = viewModel.getCoin();
                }
                // Re-registered on every pass so the listener follows whichever ObservableField
                // the view model returns now; passing null drops the old listener.
                updateRegistration(0, androidDatabindingObservableFieldViewModelCoin);


                // An empty field yields a null coin, and the defaults above are kept.
                if (androidDatabindingObservableFieldViewModelCoin != null) {
                    // read viewModel.coin.get()
                    viewModelCoin = androidDatabindingObservableFieldViewModelCoin.get();
                }


                // A null coin leaves every number at 0 (so the optional rows are hidden) and the
                // last update null.
                if (viewModelCoin != null) {
                    // read viewModel.coin.rank
                    viewModelCoinRank = viewModelCoin.getRank();
                    // read viewModel.coin.marketCapUsd
                    viewModelCoinMarketCapUsd = viewModelCoin.getMarketCapUsd();
                    // read viewModel.coin.volumeUsd
                    viewModelCoinVolumeUsd = viewModelCoin.getVolumeUsd();
                    // read viewModel.coin.availableSupply
                    viewModelCoinAvailableSupply = viewModelCoin.getAvailableSupply();
                    // read viewModel.coin.totalSupply
                    viewModelCoinTotalSupply = viewModelCoin.getTotalSupply();
                    // read viewModel.coin.maxSupply
                    viewModelCoinMaxSupply = viewModelCoin.getMaxSupply();
                    // read viewModel.coin.lastUpdated
                    viewModelCoinLastUpdated = viewModelCoin.getLastUpdated();
                }


                // read @string/coin_detail_rank_value(String.valueOf(viewModel.coin.rank))
                stringFormatCoinDetailRankValueJavaLangStringValueOfViewModelCoinRank = this.mboundView1.getResources().getString(R.string.coin_detail_rank_value, java.lang.String.valueOf(viewModelCoinRank));
                // read NumberUtility.formatHighPrice(viewModel.coin.marketCapUsd)
                numberUtilityFormatHighPriceViewModelCoinMarketCapUsd = com.galviria.crypto.utility.NumberUtility.formatHighPrice(viewModelCoinMarketCapUsd);
                // read NumberUtility.formatHighPrice(viewModel.coin.volumeUsd)
                numberUtilityFormatHighPriceViewModelCoinVolumeUsd = com.galviria.crypto.utility.NumberUtility.formatHighPrice(viewModelCoinVolumeUsd);
                // read NumberUtility.formatNumber(viewModel.coin.availableSupply)
                numberUtilityFormatNumberViewModelCoinAvailableSupply = com.galviria.crypto.utility.NumberUtility.formatNumber(viewModelCoinAvailableSupply);
                // read NumberUtility.formatNumber(viewModel.coin.totalSupply)
                numberUtilityFormatNumberViewModelCoinTotalSupply = com.galviria.crypto.utility.NumberUtility.formatNumber(viewModelCoinTotalSupply);
                // read NumberUtility.formatNumber(viewModel.coin.maxSupply)
                numberUtilityFormatNumberViewModelCoinMaxSupply = com.galviria.crypto.utility.NumberUtility.formatNumber(viewModelCoinMaxSupply);
                // read NumberUtility.formatDateTime(viewModel.coin.lastUpdated)
                numberUtilityFormatDateTimeViewModelCoinLastUpdated = com.galviria.crypto.utility.NumberUtility.formatDateTime(viewModelCoinLastUpdated);

                // The rows that shareText leaves out when not positive are hidden on the same
                // condition.
                // read viewModel.coin.marketCapUsd > 0
                viewModelCoinMarketCapUsdInt0 = (viewModelCoinMarketCapUsd) > (0);
                // read viewModel.coin.volumeUsd > 0
                viewModelCoinVolumeUsdInt0 = (viewModelCoinVolumeUsd) > (0);
                // read viewModel.coin.availableSupply > 0
                viewModelCoinAvailableSupplyInt0 = (viewModelCoinAvailableSupply) > (0);
                // read viewModel.coin.totalSupply > 0
                viewModelCoinTotalSupplyInt0 = (viewModelCoinTotalSupply) > (0);
                // read viewModel.coin.maxSupply > 0
                viewModelCoinMaxSupplyInt0 = (viewModelCoinMaxSupply) > (0);
        }
        // The same mask guards the writes, so the locals above are always computed before they are
        // used; all twelve views are written even when only one value changed.
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText skips the set when the text is unchanged; with rank 5
            // the resource string receives "5", and with no coin it receives "0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringFormatCoinDetailRankValueJavaLangStringValueOfViewModelCoinRank);
            // A market cap of 0, as when the field was missing from the answer, gives false here
            // for the row's visibility through BindingUtility.convertBooleanToVisibility.
            this.mboundView2.setVisibility(org.soldevia.arch.utility.BindingUtility.convertBooleanToVisibility(viewModelCoinMarketCapUsdInt0));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, numberUtilityFormatHighPriceViewModelCoinMarketCapUsd);
            this.mboundView4.setVisibility(org.soldevia.arch.utility.BindingUtility.convertBooleanToVisibility(viewModelCoinVolumeUsdInt0));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, numberUtilityFormatHighPriceViewModelCoinVolumeUsd);
            this.mboundView6.setVisibility(org.soldevia.arch.utility.BindingUtility.convertBooleanToVisibility(viewModelCoinAvailableSupplyInt0));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, numberUtilityFormatNumberViewModelCoinAvailableSupply);
            this.mboundView8.setVisibility(org.soldevia.arch.utility.BindingUtility.convertBooleanToVisibility(viewModelCoinTotalSupplyInt0));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, numberUtilityFormatNumberViewModelCoinTotalSupply);
            // A max supply of 21000000 gives true and formatted text on mboundView11; a max supply
            // of 0 gives false.
            this.mboundView10.setVisibility(org.soldevia.arch.utility.BindingUtility.convertBooleanToVisibility(viewModelCoinMaxSupplyInt0));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, numberUtilityFormatNumberViewModelCoinMaxSupply);
            // The last update is formatted even when it is null, so NumberUtility.formatDateTime
            // decides what a missing date shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, numberUtilityFormatDateTimeViewModelCoinLastUpdated);
        }
    }
    @NonNull
    public static FragmentCoinDetailFundamentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component set as the default on DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailFundamentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, attaching the
        // view to root only when attachToRoot is true.
        return (FragmentCoinDetailFundamentsBinding)android.databinding.DataBindingUtil.<FragmentCoinDetailFundamentsBinding>inflate(inflater, com.galviria.crypto.R.layout.fragment_coin_detail_fundaments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCoinDetailFundamentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailFundamentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent's layout params are applied, and then goes
        // through bind for the tag check.
        return bind(inflater.inflate(com.galviria.crypto.R.layout.fragment_coin_detail_fundaments, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCoinDetailFundamentsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailFundamentsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // with a null tag, fails here instead of at a cast later on.
        if (!"layout/fragment_coin_detail_fundaments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoinDetailFundamentsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.coin
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): view
        flag 3 (0x8L): null
    flag mapping end*/
}
