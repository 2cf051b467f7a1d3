/*
 * These are the callbacks the coin list screen answers: row clicks, the floating button, the
 * search action mode's start and end, suggestions and query submission.
 */
package com.galviria.crypto.ui.coinlist

import com.galviria.crypto.entity.TickerEntity
import org.soldevia.adapter.AdapterView
import org.soldevia.arch.SoldeviaView

interface CoinListView :
    SoldeviaView,
    AdapterView {

    fun onFabClick()
    fun onItemClick(ticker: TickerEntity)

    fun onPrepareActionMode()
    fun onDestroyActionMode()
    fun onSuggest(query: String): ArrayList<Array<String>>
    fun onSearch(query: String)

}
