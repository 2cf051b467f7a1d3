/*
 * Backs the coin list screen: loads all CoinMarketCap tickers into allCoins and republishes a
 * filtered, sorted copy into the observable coins list that the screen binds to. state tracks
 * progress, offline, empty or content, while refreshing and RefreshingEvent track pull-to-refresh.
 * The CryptoCompare coin list is fetched separately into BindingUtility.coinList, and its arrival
 * redraws the rows already shown. Every network call goes through restRxManager under a call-type
 * key, which the code checks to skip duplicate calls.
 */
package com.galviria.crypto.ui.coinlist

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableList
import com.galviria.crypto.R
import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.entity.response.CoinListResponse
import com.galviria.crypto.event.RefreshingEvent
import com.galviria.crypto.event.ToastEvent
import com.galviria.crypto.rest.RestHttpLogger
import com.galviria.crypto.rest.RestResponseHandler
import com.galviria.crypto.rest.router.CoinRouter
import com.galviria.crypto.rest.router.TickerRouter
import com.galviria.crypto.ui.base.BaseViewModel
import com.galviria.crypto.utility.BindingUtility
import io.reactivex.functions.Consumer
import org.soldevia.rest.rx.RestRxManager
import org.soldevia.rx.SoldeviaDisposableSingleObserver
import org.soldevia.utility.Logcat
import org.soldevia.utility.NetworkUtility
import org.soldevia.view.StatefulLayout
import retrofit2.Response

class CoinListViewModel : BaseViewModel(), LifecycleObserver {

    /**
     * Holds one of the StatefulLayout state constants and is empty until the first load sets it.
     */
    val state = ObservableField<Int>()
    /**
     * What the screen shows: allCoins after search filtering and sorting, rebuilt as a whole by
     * showCoins.
     */
    val coins: ObservableList<TickerEntity> = ObservableArrayList<TickerEntity>()

    private val restRxManager = RestRxManager(RestResponseHandler(), RestHttpLogger())
    /**
     * Mirrors the last value sent with RefreshingEvent.
     */
    var refreshing: Boolean = false
    /**
     * While true, showCoins keeps only the coins that match query.
     */
    var search: Boolean = false

    /**
     * The full ticker list from the last successful answer; while it is empty, onStart loads
     * again.
     */
    private var allCoins: List<TickerEntity> = emptyList()
    /**
     * The menu code read by showCoins; 0 and any unknown code sort by market cap, highest first.
     */
    private var sortType = 0
    private var query = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (allCoins.isEmpty()) {
            loadData()
        }
        if (BindingUtility.coinList == null) {
            loadCoinList()
        }
    }

    override fun onCleared() {
        super.onCleared()
        restRxManager.disposeAll()
    }

    fun loadData() {
        // A call already in flight is left alone and the state is not touched; when offline, the
        // offline state is shown without a toast.
        if (NetworkUtility.isOnline(applicationContext)) {
            if (!restRxManager.isRunning(TICKERS_CALL_TYPE)) {
                state.set(StatefulLayout.STATE_PROGRESS)
                subscribeTickers()
            }
        }
        else {
            state.set(StatefulLayout.STATE_OFFLINE)
        }
    }

    fun refreshData() {
        // Unlike loadData, this keeps the current state and only drives the refresh indicator; if
        // a tickers call is already running, the indicator is turned off at once and no second
        // call starts.
        if (NetworkUtility.isOnline(applicationContext)) {
            if (!restRxManager.isRunning(TICKERS_CALL_TYPE)) {
                setRefreshingState(true)
                subscribeTickers()
            }
            else {
                setRefreshingState(false)
            }
        }
        else {
            // Offline stops the indicator and reports through a toast instead of switching to the
            // offline state, so the shown list stays on screen.
            setRefreshingState(false)
            sendEvent(ToastEvent(applicationContext.getString(R.string.global_network_offline)))
        }
    }

    /**
     * Orders the coins by the CoinListFragment menu's codes: 0 market cap high first, 1 market cap low first,
     * 2 24h change high first, 3 24h change low first, 4 price high first, 5 name A to Z.
     */
    fun sort(type: Int) {
        // The type is kept, so later searches and loads sort the same way.
        sortType = type
        showCoins()
    }

    /**
     * Suggestion rows (name, symbol) of the coins whose name or symbol contains the query.
     */
    fun suggest(query: String): ArrayList<Array<String>> {
        val rows = ArrayList<Array<String>>()
        // A blank query gives no rows, and matching runs over allCoins in API order, not over the
        // current sorted or filtered list.
        if (query.isNotBlank()) {
            // For example, " btc " matches a coin whose symbol is BTC, because matches trims the
            // query and ignores case.
            allCoins.filter { matches(it, query) }.forEach { rows.add(arrayOf(it.name, it.symbol)) }
        }
        return rows
    }

    fun searchData(query: String) {
        // The raw query is stored, and matches trims it on each use.
        this.query = query
        search = true
        showCoins()
        // A search with no match leaves coins empty, so the state becomes STATE_EMPTY.
        setState()
    }

    fun cancelSearchMode() {
        query = ""
        search = false
        showCoins()
        setState()
    }

    private fun matches(coin: TickerEntity, query: String): Boolean {
        // Both checks ignore case, and a query that is empty after trimming matches every coin.
        return coin.name.contains(query.trim(), true) || coin.symbol.contains(query.trim(), true)
    }

    private fun showCoins() {
        // For example, type 5 puts names alpha, Beta and gamma in that order regardless of case,
        // while type 2 puts a coin at +8.0 percent before one at -3.5 percent.
        val comparator: Comparator<TickerEntity> = when (sortType) {
            1 -> compareBy { it.marketCapUsd }
            2 -> compareByDescending { it.percentChangeD }
            3 -> compareBy { it.percentChangeD }
            4 -> compareByDescending { it.priceUsd }
            5 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            else -> compareByDescending { it.marketCapUsd }
        }
        // sortedWith is stable, so coins with equal keys keep the API's order.
        val shown = allCoins.filter { !search || matches(it, query) }.sortedWith(comparator)
        // Clearing and then adding sends two change notifications to the observers of coins.
        coins.clear()
        coins.addAll(shown)
    }

    private fun subscribeTickers() {
        val single = restRxManager.setupRestSingleWithSchedulers(TickerRouter.service.getTickers(), TICKERS_CALL_TYPE)
        single.subscribeWith(SoldeviaDisposableSingleObserver.newInstance<Response<List<TickerEntity>>>(Consumer { response ->
            val data = response.body()
            // A successful answer without a body keeps the previous list, and the state and
            // indicator are updated either way.
            if (data != null) {
                allCoins = data
                showCoins()
            }
            setState()
            setRefreshingState(false)
        }, Consumer { throwable ->
            handleError(restRxManager.getHttpErrorMessage(throwable))
            // After a failure, coins still holds the last list, so loaded data stays on screen;
            // with no data the state becomes STATE_EMPTY and the error appears as a toast.
            setState()
            setRefreshingState(false)
        }))
    }

    private fun loadCoinList() {
        // Does nothing when offline or when a call is already running; failures are only logged,
        // so coinList stays null and the next onStart tries again.
        if (NetworkUtility.isOnline(applicationContext) && !restRxManager.isRunning(COIN_LIST_CALL_TYPE)) {
            val single = restRxManager.setupRestSingleWithSchedulers(CoinRouter.service.getCoinList(), COIN_LIST_CALL_TYPE)
            single.subscribeWith(SoldeviaDisposableSingleObserver.newInstance<Response<CoinListResponse>>(Consumer { response ->
                // Data is missing from an error answer: keep no list then, so the next start asks again.
                val data = response.body()
                if (data?.data != null) {
                    BindingUtility.coinList = data
                    // rebind the rows already shown, now that their icons are known
                    showCoins()
                }
            }, Consumer { throwable ->
                Logcat.e(restRxManager.getHttpErrorMessage(throwable))
            }))
        }
    }

    private fun setState() {
        // Follows the shown list, not allCoins, so a search without matches shows the empty state
        // even when tickers are loaded.
        state.set(if (coins.isEmpty()) StatefulLayout.STATE_EMPTY else StatefulLayout.STATE_CONTENT)
    }

    private fun setRefreshingState(refreshing: Boolean) {
        this.refreshing = refreshing
        // This event is what BaseFragment's onEvent reads to show or hide the swipe indicator.
        sendEvent(RefreshingEvent(refreshing))
    }

    companion object {
        /**
         * Keys under which restRxManager tracks each call, and which the isRunning checks use.
         */
        private const val TICKERS_CALL_TYPE = "TICKERS_CALL_TYPE"
        private const val COIN_LIST_CALL_TYPE = "COIN_LIST_CALL_TYPE"
    }
}
