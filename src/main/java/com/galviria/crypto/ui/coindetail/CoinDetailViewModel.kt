/*
 * Holds the state of one coin's detail screen: the ticker for coinId, the day history for
 * coinSymbol and a layout state. The lifecycle ON_START event fetches whatever is still missing,
 * and pull to refresh fetches only the ticker again; both go through a RestRxManager keyed by call
 * type, so a request of a type already running is not started twice. Results land in the
 * observable fields, the ticker observer then derives the layout state, and refreshing changes are
 * stored and sent as RefreshingEvent. Pending requests are disposed when the view model is
 * cleared.
 */
package com.galviria.crypto.ui.coindetail

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableList
import com.galviria.crypto.R
import com.galviria.crypto.entity.HistoryEntity
import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.entity.response.DayHistoryResponse
import com.galviria.crypto.event.RefreshingEvent
import com.galviria.crypto.event.ToastEvent
import com.galviria.crypto.rest.RestHttpLogger
import com.galviria.crypto.rest.RestResponseHandler
import com.galviria.crypto.rest.router.CoinRouter
import com.galviria.crypto.rest.router.TickerRouter
import com.galviria.crypto.ui.base.BaseViewModel
import com.galviria.crypto.utility.NumberUtility
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import org.soldevia.rest.rx.RestRxManager
import org.soldevia.rx.SoldeviaDisposableSingleObserver
import org.soldevia.utility.Logcat
import org.soldevia.utility.NetworkUtility
import org.soldevia.view.StatefulLayout
import retrofit2.Response

class CoinDetailViewModel (val coinId: String, val coinSymbol: String) : BaseViewModel(), LifecycleObserver {
        
    /**
     * Holds one of the StatefulLayout state constants: progress, offline, content or empty.
     */
    val state = ObservableField<Int>()
    val coin = ObservableField<TickerEntity>()
    val history: ObservableList<HistoryEntity> = ObservableArrayList<HistoryEntity>()

    private val restRxManager = RestRxManager(RestResponseHandler(), RestHttpLogger())
    /**
     * Mirrors the last value passed to setRefreshingState, so a rebuilt view can read whether a
     * refresh is still under way.
     */
    var refreshing: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Only missing data is fetched, so returning to the screen after the first load starts no
        // request.
        if (coin.get() == null) {
            loadData()
        }
        if (history.isEmpty()) {
            loadHistoryData()
        }
    }

    override fun onCleared() {
        super.onCleared()
        restRxManager.disposeAll()
    }

    fun loadData() {
        if (NetworkUtility.isOnline(applicationContext)) {
            // Shares its call type with refreshData, so a load and a refresh of the ticker never
            // run at the same time.
            val callType = "TICKER_CALL_TYPE"
            if (!restRxManager.isRunning(callType)) {
                // State moves to progress only when a request really starts; a call already running
                // leaves the state as it is.
                state.set(StatefulLayout.STATE_PROGRESS)
                subscribeTicker(callType)
            }
        }
        else {
            state.set(StatefulLayout.STATE_OFFLINE)
        }
    }

    fun loadHistoryData() {
        // History failures, including being offline, never change the layout state; the chart data
        // simply stays as it was.
        if (NetworkUtility.isOnline(applicationContext)) {
            val callType = "DAY_HISTORY_CALL_TYPE"
            if (!restRxManager.isRunning(callType)) {
                subscribeHistory(callType)
            }
        }
    }

    fun refreshData() {
        if (NetworkUtility.isOnline(applicationContext)) {
            val callType = "TICKER_CALL_TYPE"
            // A pull while the ticker call runs does not start a second one; the spinner is
            // stopped at once and the running call still updates coin when it ends.
            if (!restRxManager.isRunning(callType)) {
                setRefreshingState(true)
                subscribeTicker(callType)
            }
            else {
                setRefreshingState(false)
            }
        }
        else {
            // Offline, the spinner is stopped and a toast is sent without touching state, so
            // content already shown stays.
            setRefreshingState(false)
            val message = applicationContext.getString(R.string.global_network_offline)
            sendEvent(ToastEvent(message))
        }
    }

    /**
     * Empty until a coin has loaded.
     */
    val shareSubject: String
        get() = if (coin.get() != null) coin.get()!!.name else ""

    val shareText: String
        get() {
            // Builds one "label: value" line per field, each ending in a newline, and returns
            // empty text when no coin is held.
            var text = ""
            if (coin.get() != null) {
                val item = coin.get()!!
                val context = applicationContext

                text += item.name + "\n"
                text += context.getString(R.string.coin_detail_share_price) + ": " +
                        NumberUtility.formatPrice(item.priceUsd) + "\n"
                text += context.getString(R.string.coin_detail_share_percent_change_1h) + ": " +
                        NumberUtility.formatPercent(item.percentChangeH) + "\n"
                text += context.getString(R.string.coin_detail_share_percent_change_24h) + ": " +
                        NumberUtility.formatPercent(item.percentChangeD) + "\n"
                text += context.getString(R.string.coin_detail_share_percent_change_7d) + ": " +
                        NumberUtility.formatPercent(item.percentChangeW) + "\n"
                text += context.getString(R.string.coin_detail_symbol) + ": " +
                        item.symbol + "\n"
                text += context.getString(R.string.coin_detail_rank) + ": " +
                        context.getString(R.string.coin_detail_rank_value, item.rank.toString()) + "\n"
                // Market cap, volume and the supplies appear only when above zero, so for example
                // a coin with maxSupply 0 gets no max supply line.
                if (item.marketCapUsd > 0) {
                    text += context.getString(R.string.coin_detail_market_cap) + ": " +
                            NumberUtility.formatHighPrice(item.marketCapUsd) + "\n"
                }
                if (item.volumeUsd > 0) {
                    text += context.getString(R.string.coin_detail_volume) + ": " +
                            NumberUtility.formatHighPrice(item.volumeUsd) + "\n"
                }
                if (item.availableSupply > 0) {
                    text += context.getString(R.string.coin_detail_available_supply) + ": " +
                            NumberUtility.formatNumber(item.availableSupply) + "\n"
                }
                if (item.totalSupply > 0) {
                    text += context.getString(R.string.coin_detail_total_supply) + ": " +
                            NumberUtility.formatNumber(item.totalSupply) + "\n"
                }
                if (item.maxSupply > 0) {
                    text += context.getString(R.string.coin_detail_max_supply) + ": " +
                            NumberUtility.formatNumber(item.maxSupply) + "\n"
                }
                text += context.getString(R.string.coin_detail_last_updated) + ": " +
                        NumberUtility.formatDateTime(item.lastUpdated) + "\n"
            }
            return text
        }

    private fun subscribeTicker(callType: String) {
        val rawSingle = TickerRouter.service.getTicker(coinId, null)
        // The call type given here is what later isRunning checks see while this request is
        // pending.
        val single = restRxManager.setupRestSingleWithSchedulers(rawSingle, callType)
        single.subscribeWith(createTickerObserver())
    }

    private fun subscribeHistory(callType: String) {
        val rawSingle = CoinRouter.service.getDayHistory(coinSymbol)
        val single = restRxManager.setupRestSingleWithSchedulers(rawSingle, callType)
        single.subscribeWith(createHistoryObserver())
    }

    private fun createTickerObserver(): DisposableSingleObserver<Response<List<TickerEntity>>> {
        return SoldeviaDisposableSingleObserver.newInstance<Response<List<TickerEntity>>>(Consumer { response ->
            val data = response.body()
            if (data != null) {
                // Only the first ticker of the list is kept; a null body leaves the earlier coin
                // in place.
                coin.set(data[0])
            }

            // The state follows whether any coin is held, not this call's outcome: after a failed
            // refresh an earlier coin keeps the state at content.
            setState(coin)
            setRefreshingState(false)
        }, Consumer { throwable ->
            val errorMessage = restRxManager.getHttpErrorMessage(throwable)
            handleError(errorMessage)

            setState(coin)
            setRefreshingState(false)
        })
    }

    private fun createHistoryObserver(): DisposableSingleObserver<Response<DayHistoryResponse>> {
        return SoldeviaDisposableSingleObserver.newInstance<Response<DayHistoryResponse>>(Consumer { response ->
            val data = response.body()
            if (data != null) {
                val dayHistory = data.data
                if (dayHistory != null) {
                    // The list is replaced only when both the body and its data are present;
                    // clearing first keeps entries from an earlier load from doubling up.
                    history.clear()
                    history.addAll(dayHistory)
                }
            }
        }, Consumer { throwable ->
            val errorMessage = restRxManager.getHttpErrorMessage(throwable)
            // Errors are only logged, with no toast or state change.
            Logcat.e(errorMessage)
        })
    }

    private fun setState(data: ObservableField<TickerEntity>) {
        // Only null decides: any loaded ticker gives content, and no ticker gives empty.
        if (data.get() != null) {
            state.set(StatefulLayout.STATE_CONTENT)
        }
        else {
            state.set(StatefulLayout.STATE_EMPTY)
        }
    }

    private fun setRefreshingState(refreshing: Boolean) {
        // The field is set before the event goes out, so anything that reads refreshing on that
        // event sees the new value.
        this.refreshing = refreshing
        sendEvent(RefreshingEvent(refreshing))
    }

}
