/*
 * Runs the coin list screen on top of a view model that holds the coins, the refreshing state and
 * the search mode. After the activity is created, the fragment sets up the action bar, the adapter
 * over the view model's coin list, the placeholders, a banner ad and swipe refresh. Menu choices
 * become sort codes or open the store, the about dialog or the detail screen. The floating button
 * starts a search action mode, and its suggestion and search callbacks pass straight to the view
 * model. Back presses leave search mode before they are allowed to leave the screen.
 */
package com.galviria.crypto.ui.coinlist

import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.gms.ads.AdSize
import com.galviria.crypto.CryptoConfig
import com.galviria.crypto.R
import com.galviria.crypto.databinding.FragmentCoinListBinding
import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.ui.base.BaseFragment
import com.galviria.crypto.ui.coindetail.CoinDetailActivity
import com.galviria.crypto.ui.dialog.AboutDialogFragment
import com.galviria.crypto.utility.AdMobUtility
import com.galviria.crypto.utility.extSetMargins
import org.soldevia.arch.widget.ToolbarIndicator
import org.soldevia.utility.IntentUtility
import org.soldevia.utility.NetworkUtility
import org.soldevia.utility.ResourcesUtility

class CoinListFragment :
    BaseFragment<CoinListViewModel, FragmentCoinListBinding>(),
    CoinListView {

    // --- INITIALIZATION ---

    override fun setupViewModel(): CoinListViewModel {
        val viewModel = ViewModelProviders.of(this).get(CoinListViewModel::class.java)
        // As a lifecycle observer, the view model sees this fragment's lifecycle events, and
        // ViewModelProviders keeps the same instance across configuration changes.
        lifecycle.addObserver(viewModel)
        return viewModel
    }

    override fun inflateBindingLayout(inflater: LayoutInflater): FragmentCoinListBinding {
        return FragmentCoinListBinding.inflate(inflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Running pending bindings now puts the bound views in place before the setup calls below
        // reach into binding.root.
        binding.executePendingBindings()

        soldeviaActivity?.setupActionBar(ToolbarIndicator.NONE)
        setupAdapter()
        setupPlaceholders()
        setupAdMob()
        setupSwipeRefreshLayout {
            viewModel.refreshData()
        }
        // The progress indicator starts from the view model's refreshing value rather than from
        // any state held by this view.
        showRefreshingProgress(viewModel.refreshing)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_coin_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Each sort item sends a fixed code to viewModel.sort, from 0 to 5 in menu order, so these
        // codes and their meaning in sort must change together.
        when (item?.itemId) {
            R.id.menu_coin_list_sort_market_cap -> {
                viewModel.sort(0)
                return true
            }
            R.id.menu_coin_list_sort_lowest_cap -> {
                viewModel.sort(1)
                return true
            }
            R.id.menu_coin_list_sort_bull_change -> {
                viewModel.sort(2)
                return true
            }
            R.id.menu_coin_list_sort_bear_change -> {
                viewModel.sort(3)
                return true
            }
            R.id.menu_coin_list_sort_price -> {
                viewModel.sort(4)
                return true
            }
            R.id.menu_coin_list_sort_alphabet -> {
                viewModel.sort(5)
                return true
            }
            R.id.menu_coin_list_rate -> {
                context?.let { IntentUtility.startStoreActivity(it) }
                return true
            }
            R.id.menu_coin_list_about -> {
                showAboutDialog()
                return true
            }
        }
        // Items not matched above go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    // --- BACK HANDLING ---

    override fun onBackPressed(): Boolean {
        // While search mode is on, back only cancels it and the press is consumed, and otherwise
        // false leaves the press unhandled here.
        if (viewModel.search) {
            viewModel.cancelSearchMode()
            return true
        } else {
            return false
        }
    }

    // --- CALLBACKS ---

    override fun onItemClick(ticker: TickerEntity) {
        startCoinDetailActivity(ticker.id, ticker.symbol, ticker.name)
    }

    /**
     * The casts throw if the fragment is detached or its activity is not an AppCompatActivity, and
     * the callback receives this fragment as its CoinListView.
     */
    override fun onFabClick() {
        (activity as AppCompatActivity).startSupportActionMode(SearchActionModeCallback(activity as AppCompatActivity, this))
    }

    override fun onPrepareActionMode() {
        // The floating button is hidden for as long as the action mode lasts, and
        // onDestroyActionMode shows it again.
        binding.fab.visibility = View.GONE
        setStatusBarColor(R.color.theme_status_bar_action_mode)
    }

    override fun onDestroyActionMode() {
        binding.fab.visibility = View.VISIBLE
        setStatusBarColor(R.color.theme_status_bar)
    }

    /**
     * Each suggestion is a row of strings built by the view model from the partial query.
     */
    override fun onSuggest(query: String): ArrayList<Array<String>> {
        return viewModel.suggest(query)
    }

    override fun onSearch(query: String) {
        viewModel.searchData(query)
    }

    // --- PRIVATE ---

    private fun setupAdapter() {
        // Because the adapter reads the view model's observable coin list directly, changes to
        // that list reach the recycler without a new adapter.
        val adapter = CoinListAdapter(R.layout.fragment_coin_list_item, this, viewModel.coins)
        binding.coinListRecycler.adapter = adapter
    }

    private fun setupPlaceholders() {
        val containerProgress = binding.root.findViewById<LinearLayout>(R.id.container_progress)
        val containerOffline = binding.root.findViewById<ScrollView>(R.id.container_offline).getChildAt(0) // we need a child view
        val containerEmpty = binding.root.findViewById<ScrollView>(R.id.container_empty).getChildAt(0) // we need a child view

        val actionBarSize = ResourcesUtility.getDimensionPixelSizeValueOfAttribute(binding.root.context, android.R.attr.actionBarSize) // to correctly position the placeholders

        containerProgress.extSetMargins(0, 0, 0, actionBarSize)
        containerOffline.extSetMargins(0, 0, 0, actionBarSize)
        containerEmpty.extSetMargins(0, 0, 0, actionBarSize)
    }

    private fun setupAdMob() {
        context?.let { c ->
            val unitId = CryptoConfig.ADMOB_UNIT_ID_COIN_LIST
            // A banner is created only when a unit id is set and the device is online at this
            // moment, and going online later does not add one here.
            if (unitId != "" && NetworkUtility.isOnline(c)) {
                AdMobUtility.createAdView(c, unitId, AdSize.BANNER, binding.containerAdmob)
            }
        }
    }

    private fun setStatusBarColor(@ColorRes color: Int) {
        // Window.statusBarColor exists from Lollipop, so older devices keep their color, and a
        // detached fragment changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context?.let { c ->
                activity?.let { a ->
                    a.window?.statusBarColor = ContextCompat.getColor(c, color)
                }
            }
        }
    }

    private fun showAboutDialog() {
        val newFragment = AboutDialogFragment.newInstance()
        // Setting the target fragment lets the dialog refer back to this fragment, and the request
        // code 0 carries no meaning here.
        newFragment.setTargetFragment(this, 0)
        newFragment.show(fragmentManager, "about")
    }

    private fun startCoinDetailActivity(coinId: String, coinSymbol: String, coinName: String) {
        // While the fragment is detached, context is null and no screen is opened.
        context?.let {
            val intent = CoinDetailActivity.newIntent(it, coinId, coinSymbol, coinName)
            startActivity(intent)
        }
    }

}
