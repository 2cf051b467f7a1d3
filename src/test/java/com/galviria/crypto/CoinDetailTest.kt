/*
 * Robolectric tests of the coin detail screen: opening it from a list row, its app bar,
 * fundamentals and chart, Up, pull to refresh online and offline, an unknown coin, the share text,
 * and a failed refresh while a coin is shown. The helpers open the detail activity from newIntent
 * and wait on the view model's state number and history.
 */
package com.galviria.crypto

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.event.ToastEvent
import com.galviria.crypto.ui.coindetail.CoinDetailActivity
import com.galviria.crypto.ui.coindetail.CoinDetailFragment
import com.galviria.crypto.ui.coindetail.CoinDetailViewModel
import com.galviria.crypto.ui.coinlist.CoinListActivity
import com.galviria.crypto.ui.coinlist.CoinListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CoinDetailTest {

    private lateinit var activity: CoinDetailActivity
    private lateinit var fragment: CoinDetailFragment

    /**
     * Builds the activity through setup and takes the detail fragment as the manager's first
     * fragment.
     */
    private fun open(id: String, symbol: String, name: String) {
        server
        val intent = CoinDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id, symbol, name)
        activity = Robolectric.buildActivity(CoinDetailActivity::class.java, intent).setup().get()
        fragment = activity.supportFragmentManager.fragments[0] as CoinDetailFragment
    }

    private fun openBitcoin() {
        open("bitcoin", "BTC", "Bitcoin")
        // 0 matches StatefulLayout's content state; waiting for history as well gives the chart
        // checks data.
        waitUntil { fragment.viewModel.state.get() == 0 && fragment.viewModel.history.isNotEmpty() }
    }

    @Test
    fun tappingARowOpensTheDetailOfItsCoin() {
        server
        val list = Robolectric.buildActivity(CoinListActivity::class.java).setup().get()
        val rows = (list.supportFragmentManager.fragments[0] as CoinListFragment).binding.coinListRecycler
        waitUntil { rows.childCount > 0 }
        // The second row is expected to be Ethereum; Robolectric records the started intent
        // instead of launching it.
        rows.getChildAt(1).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(CoinDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("ethereum", intent.getStringExtra(CoinDetailActivity.EXTRA_COIN_ID))
        assertEquals("ETH", intent.getStringExtra(CoinDetailActivity.EXTRA_COIN_SYMBOL))
        assertEquals("Ethereum", intent.getStringExtra(CoinDetailActivity.EXTRA_COIN_NAME))
    }

    @Test
    fun detailShowsAppBarFundamentsAndChartThenUpReturns() {
        openBitcoin()
        val binding = fragment.binding
        assertEquals("Bitcoin", activity.supportActionBar!!.title)
        // takeLast(4) skips the app bar's earlier texts; each percent carries its label and has a
        // sign only when positive.
        assertEquals(listOf("$9,500.12", "1h +0.45%", "24h -1.23%", "7d +5.67%"), texts(binding.coinDetailAppbar!!.root).takeLast(4))
        // containsAll ignores order; 169.1e9 divided by 1e9 gives $169.10 B.
        assertTrue(texts(binding.coinDetailFundaments!!.root).containsAll(listOf("#1", "$169.10 B", "$15.23 B", "17,800,000", "21,000,000")))
        val entries = binding.coinDetailChart.data.getDataSetByIndex(0)
        assertEquals(fragment.viewModel.history.size, entries.entryCount)
        // The chart's last point holds the last close converted to float.
        assertEquals(fragment.viewModel.history.last().close.toFloat(), entries.getEntryForIndex(entries.entryCount - 1).y)

        shadowOf(activity).clickMenuItem(android.R.id.home)
        // Up must end the activity, as Back would when no fragment consumes it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pullToRefreshReloadsTheTickerAndOfflineToasts() {
        openBitcoin()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.container_content_swipeable)
        val before = fragment.viewModel.coin.get()
        pull(swipe)
        waitUntil { !swipe.isRefreshing }
        // !== compares references, so only a newly set coin object passes, even if its data is
        // unchanged.
        assertTrue(before !== fragment.viewModel.coin.get())
        assertEquals(0, fragment.viewModel.state.get())

        goOffline()
        pull(swipe)
        // While offline, the spinner must already be off right after the pull, with the offline
        // toast shown.
        assertFalse(swipe.isRefreshing)
        assertEquals(activity.getString(R.string.global_network_offline), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownCoinToastsTheApiMessageAndShowsEmpty() {
        open("nope", "XYZ", "Nope")
        // 3 matches StatefulLayout's empty state.
        waitUntil { fragment.viewModel.state.get() == 3 }
        assertEquals("id not found", ShadowToast.getTextOfLatestToast())
        // Visibility changes after the state does, so it gets its own wait.
        waitUntil { activity.findViewById<View>(R.id.container_empty).visibility == View.VISIBLE }
        assertTrue(fragment.viewModel.history.isEmpty())
    }

    @Test
    fun shareTextAndFundamentsLeaveOutFiguresThatAreNotPositive() {
        open("ethereum", "ETH", "Ethereum")
        waitUntil { fragment.viewModel.state.get() == 0 }
        val text = fragment.viewModel.shareText
        assertTrue(text.startsWith("Ethereum\n"))
        assertTrue(text.contains(activity.getString(R.string.coin_detail_total_supply) + ": 106,500,000\n"))
        // Max supply must be missing from the share text here, and below from the visible
        // fundamentals.
        assertFalse(text.contains(activity.getString(R.string.coin_detail_max_supply)))
        val fundaments = fragment.binding.coinDetailFundaments!!.root
        // Waits until the figures are bound before checking what is visible.
        waitUntil { texts(fundaments).contains("106,500,000") }
        assertFalse(visibleTexts(fundaments).contains(activity.getString(R.string.coin_detail_max_supply)))
        assertTrue(visibleTexts(fundaments).contains(activity.getString(R.string.coin_detail_total_supply)))
    }

    @Test
    fun aFailedRefreshKeepsTheCoinShownAndToasts() {
        server
        val viewModel = CoinDetailViewModel("nope", "XYZ")
        // Subscribes before refreshing, so events sent during the refresh are recorded.
        val events = viewModel.eventObservable.test()
        viewModel.coin.set(TickerEntity(id = "nope", name = "Shown"))
        viewModel.refreshData()
        waitUntil { !viewModel.refreshing }
        // With a coin already shown, a failed refresh keeps state 0 and only sends a toast, unlike
        // the unknown-coin test, which ends in 3.
        assertEquals(0, viewModel.state.get())
        assertTrue(events.values().contains(ToastEvent("id not found")))
    }

    private fun visibleTexts(view: View): List<String> {
        // INVISIBLE and GONE views both keep their whole subtree out of the result.
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is android.view.ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return texts(view)
    }
}
