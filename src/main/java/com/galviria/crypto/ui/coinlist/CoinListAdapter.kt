/*
 * Binds ticker entities to list rows through the data-bound adapter and gives each row a stable
 * item id.
 */
package com.galviria.crypto.ui.coinlist

import android.databinding.ObservableList
import com.galviria.crypto.entity.TickerEntity
import org.soldevia.adapter.SimpleDataBoundRecyclerAdapter

class CoinListAdapter(
    layoutId: Int,
    view: CoinListView,
    private val items: ObservableList<TickerEntity>
) : SimpleDataBoundRecyclerAdapter(layoutId, view, items) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val ticker = items[position]
        // The hash of the ticker id, widened to Long, keeps a ticker's item id the same wherever
        // it sits in the list.
        return ticker.id.hashCode().toLong()
    }

}
