package com.galviria.crypto.entity

import com.google.gson.annotations.SerializedName

/**
 * One day of a CryptoCompare histoday answer: its Unix time in seconds and the closing price.
 */
data class HistoryEntity(
        @SerializedName("time")
        val time: Long = 0,

        @SerializedName("close")
        val close: Double = 0.0
)
