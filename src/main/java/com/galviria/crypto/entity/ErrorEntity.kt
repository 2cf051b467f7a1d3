/*
 * Gson target for an error reply, covering keys of differing case such as error and Response.
 */
package com.galviria.crypto.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys absent from a reply stay empty, zero or false.
 */
data class ErrorEntity(
        @SerializedName("error")
        val error: String = "",

        @SerializedName("Response")
        val response: String = "",

        @SerializedName("Message")
        val message: String = "",

        @SerializedName("Type")
        val type: Int = 0,

        @SerializedName("Aggregated")
        val aggregated: Boolean = false,

        @SerializedName("Path")
        val path: String = "",

        @SerializedName("ErrorsSummary")
        val errorsSummary: String = ""
)
