/*
 * Models the daily history reply: Data carries the list of HistoryEntity rows, and ConversionType
 * nests a ConversionTypeEntity.
 */
package com.galviria.crypto.entity.response

import com.google.gson.annotations.SerializedName
import com.galviria.crypto.entity.HistoryEntity
import java.util.Date

/**
 * TimeTo and TimeFrom bind to java.util.Date; they, Data and ConversionType are nullable with no
 * default value.
 */
data class DayHistoryResponse (
    @SerializedName("Response")
    val response: String = "",

    @SerializedName("Message")
    val message: String = "",

    @SerializedName("Type")
    val type: Int =  0,

    @SerializedName("Aggregated")
    val aggregated: Boolean = false,

    @SerializedName("Data")
    val data: List<HistoryEntity>?,

    @SerializedName("TimeTo")
    val timeTo: Date?,

    @SerializedName("TimeFrom")
    val timeFrom: Date?,

    @SerializedName("FirstValueInArray")
    val firstValueInArray: Boolean = false,

    @SerializedName("ConversionType")
    val conversionType: ConversionTypeEntity?
)
