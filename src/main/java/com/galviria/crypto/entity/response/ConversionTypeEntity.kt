/*
 * Holds the conversion details nested in a day-history reply, bound from lower-case JSON keys.
 */
package com.galviria.crypto.entity.response

import com.google.gson.annotations.SerializedName

data class ConversionTypeEntity(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("conversionSymbol")
    val conversionSymbol: String = ""
)
