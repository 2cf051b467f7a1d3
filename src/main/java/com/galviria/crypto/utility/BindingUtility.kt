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
            imageView.setImageDrawable(null)
            if (hideMissing) imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Picasso.with(imageView.context).load(list.baseImageUrl + coin.imageUrl).into(imageView)
    }

    /**
     * Shows the percent after its label, green when it rises and red when it falls; with arrow, a ▲ or ▼ leads it.
     */
    @JvmStatic
    @JvmOverloads
    fun setPercentChange(textView: TextView, value: Double, label: String? = null, arrow: Boolean = false) {
        var text = NumberUtility.formatPercent(value)
        if (arrow && value != 0.0) text = (if (value > 0) "▲ " else "▼ ") + text
        if (label != null) text = "$label $text"
        textView.text = text
        val color = if (value < 0) R.color.global_percent_negative else R.color.global_percent_positive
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
