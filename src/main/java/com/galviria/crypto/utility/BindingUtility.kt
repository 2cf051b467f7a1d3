package com.galviria.crypto.utility

import android.databinding.ObservableList
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galviria.crypto.R
import com.galviria.crypto.entity.HistoryEntity
import com.galviria.crypto.entity.response.CoinListResponse
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.squareup.picasso.Picasso

object BindingUtility {

    /**
     * The coin list with the icon addresses, loaded once by the coin list screen.
     */
    var coinList: CoinListResponse? = null

    /**
     * Loads the icon of the coin with this symbol; with hideMissing the view is hidden while there is no icon.
     */
    @JvmStatic
    @JvmOverloads
    fun setCoinIcon(imageView: ImageView, symbol: String?, name: String?, hideMissing: Boolean = false) {
        imageView.contentDescription = name
        val list = coinList
        val coin = if (symbol != null) list?.data?.get(symbol) else null
        if (list == null || coin == null || coin.imageUrl.isEmpty()) {
            // a recycled row may still be loading its last coin's icon
            Picasso.with(imageView.context).cancelRequest(imageView)
            imageView.setImageDrawable(null)
            if (hideMissing) imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Picasso.with(imageView.context).load(list.baseImageUrl + coin.imageUrl).into(imageView)
    }

    /**
     * Shows the percent after its label, green when it rises and red when it falls, in lighter shades when inverse
     * (on the app bar's dark colour).
     */
    @JvmStatic
    @JvmOverloads
    fun setPercentChange(textView: TextView, value: Double, label: String? = null, inverse: Boolean = false) {
        val text = NumberUtility.formatPercent(value)
        textView.text = if (label != null) "$label $text" else text
        val color = when {
            value < 0 -> if (inverse) R.color.global_percent_negative_inverse else R.color.global_percent_negative
            else -> if (inverse) R.color.global_percent_positive_inverse else R.color.global_percent_positive
        }
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }

    @JvmStatic
    fun setChartData(chart: LineChart, history: ObservableList<HistoryEntity>?) {
        // x is the day number, which a float holds exactly, unlike Unix seconds
        val entries = history.orEmpty().map { Entry(it.time / 86400f, it.close.toFloat()) }
        chart.data = LineData(LineDataSet(entries, ""))
        chart.invalidate()
    }
}
