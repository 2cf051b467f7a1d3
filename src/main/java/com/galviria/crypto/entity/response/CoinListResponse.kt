/*
 * Models the coin list reply; Gson binds each capitalised JSON key named in @SerializedName to a
 * camel-case property.
 */
package com.galviria.crypto.entity.response

import com.google.gson.annotations.SerializedName
import com.galviria.crypto.entity.CoinEntity

/**
 * Data maps string keys to CoinEntity; it and DefaultWatchlist are nullable and have no default
 * value.
 */
data class CoinListResponse (
    @SerializedName("Response")
    val response: String = "",

    @SerializedName("Message")
    val message: String = "",

    @SerializedName("BaseImageUrl")
    val baseImageUrl: String = "",

    @SerializedName("BaseLinkUrl")
    val baseLinkUrl: String = "",

    @SerializedName("DefaultWatchlist")
    val defaultWatchlist: DefaultWatchlistEntity?,

    @SerializedName("Data")
    val data: Map<String, CoinEntity>?,

    @SerializedName("Type")
    val type: Int = 0
)
