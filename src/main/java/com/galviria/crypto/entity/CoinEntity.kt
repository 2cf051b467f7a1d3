/*
 * Gson reads one coin record into this class, and the SerializedName annotations map its
 * capitalised JSON keys onto Kotlin property names.
 */
package com.galviria.crypto.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep an empty string or false. Number-like fields such as TotalCoinSupply
 * and SortOrder are read as strings.
 */
data class CoinEntity(
        @SerializedName("Id")
        val id: String = "",

        @SerializedName("Url")
        val url: String = "",

        @SerializedName("ImageUrl")
        val imageUrl: String = "",

        @SerializedName("Name")
        val name: String = "",

        @SerializedName("Symbol")
        val symbol: String = "",

        @SerializedName("CoinName")
        val coinName: String = "",

        @SerializedName("FullName")
        val fullName: String = "",

        @SerializedName("Algorithm")
        val algorithm: String = "",

        @SerializedName("ProofType")
        val proofType: String = "",

        @SerializedName("FullyPremined")
        val fullyPremined: String = "",

        @SerializedName("TotalCoinSupply")
        val totalCoinSupply: String = "",

        @SerializedName("PreMinedValue")
        val preMinedValue: String = "",

        @SerializedName("TotalCoinsFreeFloat")
        val totalCoinsFreeFloat: String = "",

        @SerializedName("SortOrder")
        val sortOrder: String = "",

        @SerializedName("Sponsored")
        val sponsored: Boolean = false
)
