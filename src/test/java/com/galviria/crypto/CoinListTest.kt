/*
 * Drives the coin list screen under Robolectric against the local market server: each test builds
 * CoinListActivity, takes its first fragment, acts on it, and checks the views, the toast or
 * status bar, and the fragment's viewModel. The helpers waitUntil, pull, texts and find from the
 * same package run the main looper and walk the view tree. goOffline clears the active network; it
 * is called before start for an offline first load, or after loading for an offline refresh.
 */
package com.galviria.crypto

import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.ui.coinlist.CoinListActivity
import com.galviria.crypto.ui.coinlist.CoinListFragment
import com.galviria.crypto.utility.BindingUtility
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CoinListTest {

    private lateinit var activity: CoinListActivity
    private lateinit var fragment: CoinListFragment

    /**
     * Builds the activity through setup, so it is created, started and resumed, and takes fragment
     * 0 as the list fragment; it does not wait for any data.
     */
    private fun start() {
        // Reading server starts it on first use and sets the base URL system property, so this
        // must come before the activity makes its first request.
        server
        activity = Robolectric.buildActivity(CoinListActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.fragments[0] as CoinListFragment
    }

    private fun startLoaded() {
        start()
        // State 0 goes with the content container shown and the progress container hidden, as the
        // first test checks; the answer arrives off the main thread, so the looper is run until
        // then.
        waitUntil { fragment.viewModel.state.get() == 0 }
    }

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun listLoadsRowsWithPriceAndChangeColouredBySign() {
        start()
        waitUntil { fragment.viewModel.state.get() == 0 }
        assertTrue(visible(R.id.container_content_swipeable))
        assertFalse(visible(R.id.container_progress))
        val rows = fragment.binding.coinListRecycler
        assertEquals(6, rows.childCount)
        // Child 3 of each row is its percent text; row 0 is expected to show a fall and row 1 a
        // rise, so each sign's colour is checked once.
        val fall = (rows.getChildAt(0) as ViewGroup).getChildAt(3) as TextView
        val rise = (rows.getChildAt(1) as ViewGroup).getChildAt(3) as TextView
        assertEquals(listOf("Ethereum", "ETH  $310.45", "+2.34%"), texts(rows.getChildAt(1)))
        assertEquals(color(R.color.global_percent_negative), fall.currentTextColor)
        assertEquals(color(R.color.global_percent_positive), rise.currentTextColor)
    }

    @Test
    fun offlineShowsTheOfflinePlaceholder() {
        goOffline()
        start()
        // With no active network the first load has already ended in state 2 when setup returns,
        // so no waitUntil is needed.
        assertEquals(2, fragment.viewModel.state.get())
        assertTrue(visible(R.id.container_offline))
        assertFalse(visible(R.id.container_content_swipeable))
    }

    @Test
    fun pullToRefreshReloadsThenStopsAndOfflineStopsAtOnceWithToast() {
        startLoaded()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.container_content_swipeable)
        pull(swipe)
        assertTrue(fragment.viewModel.refreshing)
        waitUntil { !swipe.isRefreshing }
        assertFalse(fragment.viewModel.refreshing)
        assertEquals(6, fragment.viewModel.coins.size)

        goOffline()
        pull(swipe)
        // Offline, the refresh is refused on the spot: the spinner that pull turned on is already
        // off and the offline toast is shown, with no looper run in between.
        assertFalse(swipe.isRefreshing)
        assertEquals(activity.getString(R.string.global_network_offline), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowsShowTheCoinIconsFromTheCoinList() {
        startLoaded()
        val icon = (fragment.binding.coinListRecycler.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        waitUntil { icon.drawable != null }
        assertEquals(server.baseUrl.trimEnd('/'), BindingUtility.coinList!!.baseImageUrl)
        assertEquals("Bitcoin", icon.contentDescription)

        // a row rebound to a coin without an icon drops the icon still loading for its last coin
        Picasso.with(activity).invalidate(BindingUtility.coinList!!.let { it.baseImageUrl + it.data!!["ETH"]!!.imageUrl })
        // Invalidating ETH's URL removes it from Picasso's memory cache, so this call starts a
        // real load instead of setting the bitmap at once.
        BindingUtility.setCoinIcon(icon, "ETH", "Ethereum")
        BindingUtility.setCoinIcon(icon, "NONE", "None")
        // A fixed one-second wait, since the test must see that a late ETH result never lands, and
        // no condition can signal that.
        val end = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > end }
        assertNull(icon.drawable)
    }

    @Test
    fun sortMenuReordersAndTheOrderHoldsAfterRefreshAndSearch() {
        startLoaded()
        shadowOf(activity).clickMenuItem(R.id.menu_coin_list_sort_price)
        val prices = fragment.viewModel.coins.map { it.priceUsd }
        assertEquals(prices.sortedDescending(), prices)

        fragment.viewModel.refreshData()
        waitUntil { !fragment.viewModel.refreshing }
        fragment.viewModel.searchData("coin")
        fragment.viewModel.cancelSearchMode()
        // The chosen order has to survive a refresh and a search entered and then cancelled.
        assertEquals(prices, fragment.viewModel.coins.map { it.priceUsd })
    }

    @Test
    fun sortCodesFollowTheMenuOrder() {
        startLoaded()
        // The index is the sort code passed to viewModel.sort: 0 and 1 market cap down and up, 2
        // and 3 percentChangeD down and up, 4 price down, 5 name A to Z ignoring case. Each
        // comparison allows ties, so equal neighbours pass.
        val orders = listOf<(TickerEntity, TickerEntity) -> Boolean>(
                { a, b -> a.marketCapUsd >= b.marketCapUsd },
                { a, b -> a.marketCapUsd <= b.marketCapUsd },
                { a, b -> a.percentChangeD >= b.percentChangeD },
                { a, b -> a.percentChangeD <= b.percentChangeD },
                { a, b -> a.priceUsd >= b.priceUsd },
                { a, b -> a.name.lowercase() <= b.name.lowercase() })
        orders.forEachIndexed { code, inOrder ->
            fragment.viewModel.sort(code)
            assertTrue("sort $code", fragment.viewModel.coins.zipWithNext().all { (a, b) -> inOrder(a, b) })
        }
    }

    @Test
    fun searchFromTheFabFiltersAndBackRestoresThenLeaves() {
        startLoaded()
        val fab = fragment.binding.fab
        fab.performClick()
        assertEquals(View.GONE, fab.visibility)
        assertEquals(color(R.color.theme_status_bar_action_mode), activity.window.statusBarColor)

        val searchView = find(activity.window.decorView, SearchView::class.java)!!
        searchView.setQuery("bit", false)
        assertEquals(2, searchView.suggestionsAdapter.count)
        searchView.setQuery("bit", true)
        assertEquals(listOf("Bitcoin", "Bitcoin Cash"), fragment.viewModel.coins.map { it.name })
        assertTrue(fragment.viewModel.search)
        assertEquals(View.VISIBLE, fab.visibility)
        assertEquals(color(R.color.theme_status_bar), activity.window.statusBarColor)

        activity.onBackPressed()
        assertFalse(fragment.viewModel.search)
        assertEquals(6, fragment.viewModel.coins.size)
        // The first back press only leaves search and restores all six coins; the second one
        // finishes the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun suggestionsAndSearchMatchNameOrSymbolIgnoringCase() {
        startLoaded()
        val viewModel = fragment.viewModel
        // Each suggestion is a row whose element 0 is the name and element 1 the symbol, matched
        // ignoring case.
        assertEquals(listOf("Bitcoin", "Bitcoin Cash"), viewModel.suggest("BIT").map { it[0] })
        assertEquals(listOf("Stellar", "XLM"), viewModel.suggest("xlm").single().toList())
        assertTrue(viewModel.suggest("zzz").isEmpty())

        viewModel.searchData("zzz")
        // A search with no match sets state 3 at once, but the empty container shows only after
        // the looper runs.
        assertEquals(3, viewModel.state.get())
        waitUntil { visible(R.id.container_empty) }
    }
}
