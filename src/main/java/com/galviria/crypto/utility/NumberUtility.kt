/*
 * Formats prices, percents, large amounts, counts and dates with US symbols, so the separators
 * stay a comma and a point whatever the device locale.
 */
package com.galviria.crypto.utility

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NumberUtility {

    private val symbols = DecimalFormatSymbols(Locale.US)

    /**
     * Dollars with cents; prices under a dollar keep up to six decimals.
     */
    @JvmStatic
    fun formatPrice(value: Double): String {
        // 0.00012345 gives $0.000123, with six decimals at most; 1234.5 gives $1,234.50.
        val pattern = if (Math.abs(value) >= 1.0) "#,##0.00" else "0.00####"
        return "$" + DecimalFormat(pattern, symbols).format(value)
    }

    @JvmStatic
    fun formatPercent(value: Double): String {
        val text = DecimalFormat("0.00", symbols).format(value) + "%"
        // Only positive values get a plus: 0.45 gives +0.45%, 0 gives 0.00%, -1.234 gives -1.23%.
        return if (value > 0) "+$text" else text
    }

    /**
     * Large dollar amounts shortened to thousands (K), millions (M), billions (B) or trillions (T).
     */
    @JvmStatic
    fun formatHighPrice(value: Double): String {
        // The largest unit comes first, so the first match wins: 169.1e9 gives $169.10 B, and
        // values below 1,000 get no unit.
        val units = arrayOf("T" to 1e12, "B" to 1e9, "M" to 1e6, "K" to 1e3)
        val format = DecimalFormat("#,##0.00", symbols)
        for ((unit, size) in units) {
            if (Math.abs(value) >= size) return "$" + format.format(value / size) + " " + unit
        }
        return "$" + format.format(value)
    }

    @JvmStatic
    fun formatNumber(value: Double): String {
        return DecimalFormat("#,##0", symbols).format(value)
    }

    @JvmStatic
    fun formatDateTime(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat("MMM d, yyyy HH:mm", Locale.US).format(date)
    }
}
