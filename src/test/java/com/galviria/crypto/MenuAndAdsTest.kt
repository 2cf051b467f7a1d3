/*
 * Checks the options menus of the coin list and coin detail screens, and their banner ads, under
 * Robolectric. Each menu item is clicked through the shadow activity, and then the intent it
 * started or the dialog it showed is inspected. detail opens Bitcoin's detail screen and waits for
 * its fragment's state 0, so the share text and banner are read from a loaded screen. The store
 * fallback works by turning on Robolectric's activity checks and registering a browser for the web
 * URL; goOffline shows that no banner is added without a network.
 */
package com.galviria.crypto

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.view.ViewGroup
import android.widget.TextView
import com.galviria.crypto.ui.coindetail.CoinDetailActivity
import com.galviria.crypto.ui.coindetail.CoinDetailFragment
import com.galviria.crypto.ui.coinlist.CoinListActivity
import com.galviria.crypto.ui.coinlist.CoinListFragment
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuAndAdsTest {

    private fun list(): CoinListActivity {
        server
        return Robolectric.buildActivity(CoinListActivity::class.java).setup().get()
    }

    private fun detail(): CoinDetailActivity {
        server
        val intent = CoinDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "bitcoin", "BTC", "Bitcoin")
        val activity = Robolectric.buildActivity(CoinDetailActivity::class.java, intent).setup().get()
        // The detail fragment is fragment 0; waiting for its state 0 means the share text and
        // banner exist before the caller reads them.
        waitUntil { (activity.supportFragmentManager.fragments[0] as CoinDetailFragment).viewModel.state.get() == 0 }
        return activity
    }

    private fun click(activity: Activity, id: Int): Intent? {
        shadowOf(activity).clickMenuItem(id)
        // Gives null when the click started no activity, which the callers' !! turns into a test
        // failure.
        return shadowOf(activity).nextStartedActivity
    }

    private fun assertStore(intent: Intent?, activity: Activity) {
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), intent.data)
    }

    /**
     * Shows the About dialog from the menu, checks it names the app and its version, and closes it with its button.
     */
    private fun assertAbout(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        // The dialog appears only after the looper runs, so the test polls ShadowDialog's latest
        // dialog until it is showing.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Only the start and end of the message are pinned; the text between the app name and the
        // version name is not checked.
        assertTrue(message.startsWith(activity.getString(R.string.app_name)) && message.endsWith(BuildConfig.VERSION_NAME))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
    }

    @Test
    fun detailMenuBuysSharesRatesAndShowsAbout() {
        val activity = detail()
        val buy = click(activity, R.id.menu_coin_detail_buy)!!
        assertEquals(Intent.ACTION_VIEW, buy.action)
        assertEquals(Uri.parse("https://www.coinshop.example"), buy.data)

        val chooser = click(activity, R.id.menu_coin_detail_share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share goes through a chooser, so the SEND intent itself is read from the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val viewModel = (activity.supportFragmentManager.fragments[0] as CoinDetailFragment).viewModel
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Bitcoin", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(viewModel.shareText, share.getStringExtra(Intent.EXTRA_TEXT))

        assertStore(click(activity, R.id.menu_coin_detail_rate), activity)
        assertAbout(activity, R.id.menu_coin_detail_about)
    }

    @Test
    fun listMenuRatesAndShowsAbout() {
        val activity = list()
        assertStore(click(activity, R.id.menu_coin_list_rate), activity)
        assertAbout(activity, R.id.menu_coin_list_about)

        // with no store app, the store's web page opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With checkActivities on, startActivity fails for any intent no activity resolves, so the
        // market: intent now has no handler, while this https page resolves to the browser added
        // below.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, browser)
        // The intent started must be the web page, opened after the market intent was refused.
        assertEquals(web.data, click(activity, R.id.menu_coin_list_rate)!!.data)
    }

    @Test
    fun bannersAreAddedWhenOnline() {
        val listAdmob = (list().supportFragmentManager.fragments[0] as CoinListFragment).binding.containerAdmob
        // On the list screen the banner is expected as the last child of the admob container.
        val listAd = listAdmob.getChildAt(listAdmob.childCount - 1) as AdView
        assertEquals(AdSize.BANNER, listAd.adSize)
        assertEquals(CryptoConfig.ADMOB_UNIT_ID_COIN_LIST, listAd.adUnitId)

        val activity = detail()
        // On the detail screen the banner is child 1, a large banner, with a top margin equal to
        // global_spacing_16.
        val detailAd = (activity.supportFragmentManager.fragments[0] as CoinDetailFragment).binding.containerAdmob.getChildAt(1) as AdView
        assertEquals(AdSize.LARGE_BANNER, detailAd.adSize)
        val margin = activity.resources.getDimensionPixelSize(R.dimen.global_spacing_16)
        assertEquals(margin, (detailAd.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun noBannerOffline() {
        goOffline()
        val admob = (list().supportFragmentManager.fragments[0] as CoinListFragment).binding.containerAdmob
        // Every child is checked, since offline no AdView may be in the container at all.
        assertFalse((0 until admob.childCount).any { admob.getChildAt(it) is AdView })
    }
}
