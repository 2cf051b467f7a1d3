/*
 * Picks a user-facing message for a failed call: first the API's error text, then an offline
 * notice for failures that are not HTTP errors, and otherwise a generic unknown-error string.
 */
package com.galviria.crypto.rest

import com.galviria.crypto.CryptoApplication
import com.galviria.crypto.R
import com.galviria.crypto.entity.ErrorEntity
import com.google.gson.JsonParseException
import org.soldevia.rest.ResponseHandler
import org.soldevia.utility.NetworkUtility
import retrofit2.HttpException

/**
 * Turns a failed call into the message the user sees: the API's own text from an error body, else a string resource.
 */
class RestResponseHandler : ResponseHandler {

    override fun getHttpErrorMessage(throwable: Throwable): String {
        val context = CryptoApplication.getContext()
        if (throwable is HttpException) {
            // A body that is not valid JSON becomes null instead of throwing, and a missing body
            // also gives no entity, so the generic text follows.
            val error = try {
                RestClient.gson.fromJson(throwable.response()?.errorBody()?.string(), ErrorEntity::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // The error field takes priority over message when both are set.
            if (error != null && error.error.isNotEmpty()) return error.error
            if (error != null && error.message.isNotEmpty()) return error.message
        }
        else if (!NetworkUtility.isOnline(context)) {
            return context.getString(R.string.global_network_offline)
        }
        return context.getString(R.string.global_unknown_error)
    }
}
