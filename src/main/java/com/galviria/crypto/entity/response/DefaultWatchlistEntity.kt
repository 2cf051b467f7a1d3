/*
 * Holds the default watchlist nested in the coin list reply, with both fields kept as strings.
 */
package com.galviria.crypto.entity.response

import com.google.gson.annotations.SerializedName

data class DefaultWatchlistEntity (
    @SerializedName("CoinIs")
    val coinIs: String = "",

    @SerializedName("Sponsored")
    val sponsored: String = ""
)
