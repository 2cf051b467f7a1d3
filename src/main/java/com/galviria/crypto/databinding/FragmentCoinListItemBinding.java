/*
 * Binds one coin list row to a TickerEntity and a CoinListView. The setters store the value, set a
 * dirty bit and schedule a rebind. executeBindings then copies the entity's icon, name, formatted
 * price and percent change into the row's views. No fields are observed, so a change inside an
 * entity shows only after setData is called again. A click on the row is forwarded, with the
 * entity current at that moment, to the view's onItemClick. The static inflate and bind methods
 * build an instance from the fragment_coin_list_item layout.
 */
package com.galviria.crypto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galviria.crypto.R;
import com.galviria.crypto.entity.TickerEntity;
import com.galviria.crypto.ui.coinlist.CoinListView;

import org.soldevia.adapter.BR;
import org.soldevia.arch.utility.BindingUtility;

public class FragmentCoinListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all five come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private TickerEntity mData;
    @Nullable
    private CoinListView mView;
    /**
     * Dirty bits: 0x1 means the view was set, 0x2 the data was set, and 0x4 a full rebind.
     * Starting at -1 marks all bits pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentCoinListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots: the entity is read as plain values, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Five slots hold the row container (0) and the icon, name, price and percent views (1 to
        // 4), all found by tag and cleared below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask, so a full pass both attaches the click listener
                // and fills every view.
                mDirtyFlags = 0x4L;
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
        else if (BR.data == variableId) {
            setData((com.galviria.crypto.entity.TickerEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside every mask in executeBindings, so a new view only changes where later
     * clicks go.
     */
    public void setView(@Nullable CoinListView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Nullable
    public CoinListView getView() {
        return mView;
    }

    /**
     * Setting null data still triggers a pass, in which name and symbol are read as null and price
     * and percent change as 0.
     */
    public void setData(@Nullable TickerEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public TickerEntity getData() {
        return mData;
    }

    /**
     * With nothing registered, no change notification has work to do here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        double dataPriceUsd = 0;
        double dataPercentChangeD = 0;
        java.lang.String dataName = null;
        java.lang.String mboundView3AndroidStringCoinListItemPriceDataSymbolNumberUtilityFormatPriceDataPriceUsd = null;
        java.lang.String dataSymbol = null;
        com.galviria.crypto.ui.coinlist.CoinListView view = mView;
        com.galviria.crypto.entity.TickerEntity data = mData;

        synchronized(this) {
            // Takes and clears the pending bits under the lock, so updates made during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x6 covers new data (0x2) and a full rebind (0x4). The price text is the
        // coin_list_item_price string resource filled with the symbol and with the price formatted
        // by NumberUtility.formatPrice.
        if ((dirtyFlags & 0x6L) != 0) {


                // With no entity the four locals keep their defaults, null for name and symbol and
                // 0 for price and percent change, and those defaults are still formatted and
                // written below.
                if (data != null) {
                    // read data.priceUsd
                    dataPriceUsd = data.getPriceUsd();
                    // read data.percentChangeD
                    dataPercentChangeD = data.getPercentChangeD();
                    // read data.name
                    dataName = data.getName();
                    // read data.symbol
                    dataSymbol = data.getSymbol();
                }


                // read NumberUtility.formatPrice(data.priceUsd)
                mboundView3AndroidStringCoinListItemPriceDataSymbolNumberUtilityFormatPriceDataPriceUsd = mboundView3.getResources().getString(R.string.coin_list_item_price, dataSymbol, com.galviria.crypto.utility.NumberUtility.formatPrice(dataPriceUsd));
        }
        // The row click listener is attached only on a full rebind, since mCallback2 never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingUtility.setOnClick(this.mboundView0, mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon receives both symbol and name; the second view gets the name, the third the
            // formatted price string and the fourth the percent change.
            com.galviria.crypto.utility.BindingUtility.setCoinIcon(this.mboundView1, dataSymbol, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringCoinListItemPriceDataSymbolNumberUtilityFormatPriceDataPriceUsd);
            com.galviria.crypto.utility.BindingUtility.setPercentChange(this.mboundView4, dataPercentChangeD);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view
        com.galviria.crypto.ui.coinlist.CoinListView view = mView;
        // data
        com.galviria.crypto.entity.TickerEntity data = mData;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // Both mView and mData are read at click time, so the click reports the entity bound at
        // that moment, possibly null, and does nothing while no view is set.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.onItemClick(data);
        }
    }
    // static methods
    @NonNull
    public static FragmentCoinListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component; the four-argument overload lets DataBindingUtil
        // create the binding for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCoinListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCoinListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galviria.crypto.R.layout.fragment_coin_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCoinListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCoinListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.galviria.crypto.R.layout.fragment_coin_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCoinListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCoinListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails here with a
        // RuntimeException.
        if (!"layout/fragment_coin_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoinListItemBinding(bindingComponent, view);
    }
}
