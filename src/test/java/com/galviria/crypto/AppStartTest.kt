/*
 * Checks that the app runs its own application class and opens on the coin list, titled with the
 * app name. The first row must show Bitcoin's name, its symbol with price, and a falling percent.
 */
package com.galviria.crypto

import com.galviria.crypto.ui.coinlist.CoinListActivity
import com.galviria.crypto.ui.coinlist.CoinListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsWithTheCoinList() {
        // Evaluated only for its side effect, before the activity is built.
        server
        assertEquals(CryptoApplication::class.java, RuntimeEnvironment.getApplication().javaClass)
        val activity = Robolectric.buildActivity(CoinListActivity::class.java).setup().get()
        val recycler = (activity.supportFragmentManager.fragments[0] as CoinListFragment).binding.coinListRecycler
        waitUntil { recycler.childCount > 0 }
        assertEquals(activity.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertEquals(listOf("Bitcoin", "BTC  $9,500.12", "-1.23%"), texts(recycler.getChildAt(0)))
    }
}
