package com.galviria.crypto.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A CoinMarketCap v1 ticker. Numbers arrive as strings; a missing or null number keeps its 0 default.
 */
data class TickerEntity(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("symbol")
        val symbol: String = "",

        @SerializedName("rank")
        val rank: Int = 0,

        @SerializedName("price_usd")
        val priceUsd: Double = 0.0,

        @SerializedName("percent_change_1h")
        val percentChangeH: Double = 0.0,

        @SerializedName("percent_change_24h")
        val percentChangeD: Double = 0.0,

        @SerializedName("percent_change_7d")
        val percentChangeW: Double = 0.0,

        @SerializedName("market_cap_usd")
        val marketCapUsd: Double = 0.0,

        @SerializedName("24h_volume_usd")
        val volumeUsd: Double = 0.0,

        @SerializedName("available_supply")
        val availableSupply: Double = 0.0,

        @SerializedName("total_supply")
        val totalSupply: Double = 0.0,

        @SerializedName("max_supply")
        val maxSupply: Double = 0.0,

        @SerializedName("last_updated")
        val lastUpdated: Date? = null
)
