/*
 * Binds the coin-detail app bar layout to a CoinDetailViewModel and redraws its icon, price and
 * three percent-change views when the model's coin changes. The constructor maps the seven views
 * and marks everything dirty. setViewModel and change events from the two observed objects set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * reads the current coin and pushes its values into the views. The static inflate and bind methods
 * create instances, and bind accepts only a view tagged for this layout.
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

public class FragmentCoinDetailAppbarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar is matched by its resource id rather than by a binding tag, and this puts it
        // in slot 6 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private CoinDetailViewModel mViewModel;
    @Nullable
    private CoinDetailView mView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCoinDetailAppbarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots: slot 0 for the coin ObservableField and slot 1 for
        // the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Finds the seven views under root and puts them in an array. Slots 0 to 5 come from tags
        // in the layout, and slot 6 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        // Stores this binding on the root view so that the same binding can later be found from
        // that view.
        setRootTag(root);
        // Without this first invalidation, nothing would be drawn until the view model was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits instead of adding to them, because 0x8 alone
                // already passes the 0xb test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value set at construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. This lets a caller try
        // several bindings with the same id.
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

    /**
     * mView is not read by executeBindings, and setting it sets no dirty bit and requests no
     * rebind.
     */
    public void setView(@Nullable CoinDetailView View) {
        this.mView = View;
    }
    @Nullable
    public CoinDetailView getView() {
        return mView;
    }

    public void setViewModel(@Nullable CoinDetailViewModel ViewModel) {
        // Moves the slot-1 listener to the new model, so change events from the old model no
        // longer mark this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that its viewModel variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public CoinDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on slot 0 only ever being registered with the model's
                // coin ObservableField in executeBindings.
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
        // The view model is handled like the coin field: only a whole-object change (fieldId 0)
        // sets bit 0x2.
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
        // The bits are copied and cleared together under the lock. A change that arrives while the
        // views are being updated therefore sets fresh bits and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCoinSymbol = null;
        double viewModelCoinPercentChangeD = 0;
        double viewModelCoinPercentChangeW = 0;
        java.lang.String stringFormatCoinDetailPriceViewModelCoinPriceUsdJavaLangStringViewModelCoinPriceUsd = null;
        com.galviria.crypto.ui.coindetail.CoinDetailViewModel viewModel = mViewModel;
        double viewModelCoinPercentChangeH = 0;
        com.galviria.crypto.entity.TickerEntity viewModelCoin = null;
        double viewModelCoinPriceUsd = 0;
        android.databinding.ObservableField<com.galviria.crypto.entity.TickerEntity> androidDatabindingObservableFieldViewModelCoin = null;
        java.lang.String viewModelCoinName = null;

        // The mask 0xb covers bits 0x1, 0x2 and 0x8. For example, after invalidateAll the flags
        // are 0x8, and 0x8 & 0xb is 0x8, so the views are redrawn.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.coin
                    androidDatabindingObservableFieldViewModelCoin = viewModel.getCoin();
                }
                // The coin field is registered again on every pass. If the model hands out a
                // different ObservableField, or is null, slot 0 then follows that field or is
                // cleared.
                updateRegistration(0, androidDatabindingObservableFieldViewModelCoin);


                if (androidDatabindingObservableFieldViewModelCoin != null) {
                    // read viewModel.coin.get()
                    viewModelCoin = androidDatabindingObservableFieldViewModelCoin.get();
                }


                // With no model or no coin, the name and symbol stay null and every number stays
                // 0, so the price text is built from 0 and not left out.
                if (viewModelCoin != null) {
                    // read viewModel.coin.percentChangeW
                    viewModelCoinPercentChangeW = viewModelCoin.getPercentChangeW();
                    // read viewModel.coin.name
                    viewModelCoinName = viewModelCoin.getName();
                    // read viewModel.coin.symbol
                    viewModelCoinSymbol = viewModelCoin.getSymbol();
                    // read viewModel.coin.percentChangeD
                    viewModelCoinPercentChangeD = viewModelCoin.getPercentChangeD();
                    // read viewModel.coin.priceUsd
                    viewModelCoinPriceUsd = viewModelCoin.getPriceUsd();
                    // read viewModel.coin.percentChangeH
                    viewModelCoinPercentChangeH = viewModelCoin.getPercentChangeH();
                }


                // read NumberUtility.formatPrice(viewModel.coin.priceUsd)
                java.lang.String numberUtilityFormatPriceViewModelCoinPriceUsd = com.galviria.crypto.utility.NumberUtility.formatPrice(viewModelCoinPriceUsd);
                // The formatted price is placed into the coin_detail_price string resource, so the
                // surrounding wording comes from the app's resources.
                stringFormatCoinDetailPriceViewModelCoinPriceUsdJavaLangStringViewModelCoinPriceUsd = this.mboundView2.getResources().getString(R.string.coin_detail_price, numberUtilityFormatPriceViewModelCoinPriceUsd);
        }
        // The same mask is checked again, so the views are written only on passes where the values
        // above were just computed.
        if ((dirtyFlags & 0xbL) != 0) {

            com.galviria.crypto.utility.BindingUtility.setCoinIcon(this.mboundView1, viewModelCoinSymbol, viewModelCoinName, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatCoinDetailPriceViewModelCoinPriceUsdJavaLangStringViewModelCoinPriceUsd);
            // Each percent view gets its own label resource for its time span: 1h, 24h and 7d. The
            // final true is passed to BindingUtility the same way for all three.
            com.galviria.crypto.utility.BindingUtility.setPercentChange(this.mboundView3, viewModelCoinPercentChangeH, this.mboundView3.getResources().getString(R.string.coin_detail_percent_change_1h), true);
            com.galviria.crypto.utility.BindingUtility.setPercentChange(this.mboundView4, viewModelCoinPercentChangeD, this.mboundView4.getResources().getString(R.string.coin_detail_percent_change_24h), true);
            com.galviria.crypto.utility.BindingUtility.setPercentChange(this.mboundView5, viewModelCoinPercentChangeW, this.mboundView5.getResources().getString(R.string.coin_detail_percent_change_7d), true);
        }
    }
    @NonNull
    public static FragmentCoinDetailAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which uses the mapper's getDataBinder to pick
        // this class for the layout.
        return (FragmentCoinDetailAppbarBinding)android.databinding.DataBindingUtil.<FragmentCoinDetailAppbarBinding>inflate(inflater, com.galviria.crypto.R.layout.fragment_coin_detail_appbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCoinDetailAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the returned root has no layout parent
        // until the caller adds it.
        return bind(inflater.inflate(com.galviria.crypto.R.layout.fragment_coin_detail_appbar, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCoinDetailAppbarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoinDetailAppbarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag exactly, so a view from another layout, or one with
        // no tag, throws instead of being cast wrongly.
        if (!"layout/fragment_coin_detail_appbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoinDetailAppbarBinding(bindingComponent, view);
    }
}
