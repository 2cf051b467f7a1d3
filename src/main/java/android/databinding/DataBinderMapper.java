/*
 * Maps layout resource ids and layout tag strings to the view-binding classes for six layouts, so
 * Android data binding can turn an inflated view into its binding object. getLayoutId turns a root
 * tag such as "layout/fragment_coin_list_0" into a layout id. getDataBinder then passes that id
 * and the view to the matching class's bind. convertBrIdToString maps binding-variable ids back to
 * their names.
 */
package android.databinding;

import android.view.View;

import com.mixs.market.R;
import com.galviria.crypto.databinding.FragmentCoinDetailAppbarBinding;
import com.galviria.crypto.databinding.FragmentCoinDetailBinding;
import com.galviria.crypto.databinding.FragmentCoinDetailFundamentsBinding;
import com.galviria.crypto.databinding.FragmentCoinListBinding;
import com.galviria.crypto.databinding.FragmentCoinListItemBinding;

import org.soldevia.adapter.databinding.BindingVariablesBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    
    /**
     * Returns null for any layout id not in the switch, so callers must handle views from layouts
     * this mapper does not know.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, final View view, final int layoutId) {
        switch(layoutId) {
            // Each case calls the class's static bind, which checks the view's tag again and
            // throws if it does not match that layout.
            case R.layout.binding_variables: {
                return BindingVariablesBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_coin_detail: {
                return FragmentCoinDetailBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_coin_detail_appbar: {
                return FragmentCoinDetailAppbarBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_coin_detail_fundaments: {
                return FragmentCoinDetailFundamentsBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_coin_list: {
                return FragmentCoinListBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_coin_list_item: {
                return FragmentCoinListItemBinding.bind(view, bindingComponent);
            }
        }
        return null;
    }

    /**
     * This overload, for layouts with several root views, returns null for every id because none
     * of the six layouts is handled here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
    /**
     * Returns 0 for a null tag, for an unknown tag, or when a hash matches but the string does
     * not.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Each case label is the String.hashCode of one tag. The equals check inside each case
        // stops a different tag with the same hash from being accepted.
        final int code = tag.hashCode();
        switch(code) {
            case -831794316: {
                if(tag.equals("layout/fragment_coin_detail_fundaments_0")) {
                    return R.layout.fragment_coin_detail_fundaments;
                }
                break;
            }
            case 1803084947: {
                if(tag.equals("layout/fragment_coin_list_0")) {
                    return R.layout.fragment_coin_list;
                }
                break;
            }
            case 1591626374: {
                if(tag.equals("layout/fragment_coin_detail_0")) {
                    return R.layout.fragment_coin_detail;
                }
                break;
            }
            case 230492781: {
                if(tag.equals("layout/fragment_coin_detail_appbar_0")) {
                    return R.layout.fragment_coin_detail_appbar;
                }
                break;
            }
            case 1931767681: {
                if(tag.equals("layout/fragment_coin_list_item_0")) {
                    return R.layout.fragment_coin_list_item;
                }
                break;
            }
            case 1140888137: {
                if(tag.equals("layout/binding_variables_0")) {
                    return R.layout.binding_variables;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * The id is used as an index into sKeys. For example, 3 gives "viewModel", while -1 or 4 fail
     * the range check and give null.
     */
    String convertBrIdToString(int localId) {
        return localId >= 0 && localId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[localId] : null;
    }

    /**
     * The array order matches the variable ids, so an entry must not be moved unless its id moves
     * with it.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all",
            "data",
            "view",
            "viewModel"};
    }
}
