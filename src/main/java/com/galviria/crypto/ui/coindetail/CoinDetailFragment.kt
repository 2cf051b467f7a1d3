/*
 * Shows one coin's details inside CoinDetailActivity, taking the coin id and symbol from the
 * activity's intent to build a CoinDetailViewModel, and the name for the toolbar title. The view
 * model is registered as a lifecycle observer, so its ON_START handler loads data, while pull to
 * refresh calls refreshData and the view model's refreshing flag brings the spinner back. The
 * options menu opens a web page, a share sheet built from the view model's share text, the store
 * page or the about dialog.
 */
package com.galviria.crypto.ui.coindetail

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.github.mikephil.charting.jobs.MoveViewJob
import com.google.android.gms.ads.AdSize
import com.galviria.crypto.CryptoConfig
import com.galviria.crypto.R
import com.galviria.crypto.databinding.FragmentCoinDetailBinding
import com.galviria.crypto.ui.base.BaseFragment
import com.galviria.crypto.ui.dialog.AboutDialogFragment
import com.galviria.crypto.utility.AdMobUtility
import com.galviria.crypto.utility.extCenterTitle
import org.soldevia.arch.widget.ToolbarIndicator
import org.soldevia.utility.IntentUtility
import org.soldevia.utility.NetworkUtility

class CoinDetailFragment : BaseFragment<CoinDetailViewModel, FragmentCoinDetailBinding>(), CoinDetailView {
    
    override fun setupViewModel(): CoinDetailViewModel {
        // The extras must be present, as newIntent sets them; a missing one makes the !! throw.
        val coinId = activity?.intent?.extras?.getString(CoinDetailActivity.EXTRA_COIN_ID)!!
        val coinSymbol = activity?.intent?.extras?.getString(CoinDetailActivity.EXTRA_COIN_SYMBOL)!!

        val factory = CoinDetailViewModelFactory(coinId, coinSymbol)
        // The factory hands the id and symbol to the constructor; ViewModelProviders keeps the
        // same instance across configuration changes, so loaded data survives a rotation.
        val viewModel = ViewModelProviders.of(this, factory)[CoinDetailViewModel::class.java]
        // Without this registration the view model's onStart never runs and nothing is loaded when
        // the screen is first shown.
        lifecycle.addObserver(viewModel)

        return viewModel
    }

    override fun inflateBindingLayout(inflater: LayoutInflater): FragmentCoinDetailBinding {
        return FragmentCoinDetailBinding.inflate(inflater)
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupActionBar()
        setupAdMob()

        // setup pull to refresh
        setupSwipeRefreshLayout {
            viewModel.refreshData()
        }

        // The view model outlives the view, so a refresh still in flight when the view is rebuilt
        // shows its spinner again.
        showRefreshingProgress(viewModel.refreshing)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // request a chart MoveViewJob with empty references
        MoveViewJob.getInstance(null, 0f, 0f, null, null)
    }
    
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_coin_detail, menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Each handled item returns true even when context is null and its action is skipped.
        return when (item?.itemId) {
            R.id.menu_coin_detail_buy -> {
                context?.let {
                    IntentUtility.startWebActivity(it, "https://www.coinshop.example")
                }
                true
            }
            R.id.menu_coin_detail_share -> {
                context?.let {
                    // Both values are empty until a coin has loaded.
                    IntentUtility.startShareActivity(it, viewModel.shareSubject, viewModel.shareText)
                }
                true
            }
            R.id.menu_coin_detail_rate -> {
                context?.let {
                    IntentUtility.startStoreActivity(it)
                }
                true
            }
            R.id.menu_coin_detail_about -> {
                showAboutDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupActionBar() {
        val coinName = activity?.intent?.extras?.getString(CoinDetailActivity.EXTRA_COIN_NAME)!!

        soldeviaActivity?.setupActionBar(ToolbarIndicator.BACK, coinName)
        binding.coinDetailAppbar?.toolbar?.extCenterTitle(0, 70)
    }

    private fun setupAdMob() {
        context?.let { context ->
            val productionUnitId = CryptoConfig.ADMOB_UNIT_ID_COIN_DETAIL
            // The banner is only added when a unit id is set and the device is online; otherwise
            // the container is left as it is.
            if (productionUnitId != "" && NetworkUtility.isOnline(context)) {
                AdMobUtility.createAdView(
                        context,
                        productionUnitId,
                        AdSize.LARGE_BANNER,
                        binding.containerAdmob,
                        1,
                        context.resources.getDimensionPixelSize(R.dimen.global_spacing_16))
            }
        }
    }

    private fun showAboutDialog() {
        val newFragment = AboutDialogFragment.newInstance()
        // Makes this fragment the dialog's target with request code 0, and the dialog is shown
        // under the tag "about".
        newFragment.setTargetFragment(this, 0)
        newFragment.show(fragmentManager, "about")
    }

}
