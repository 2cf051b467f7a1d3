package com.galviria.crypto.rest

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

object RestClient {

    /**
     * A system property that points both APIs at another server, such as the local stand-in.
     */
    const val BASE_URL_PROPERTY = "crypto.market.url"

    // Both APIs send dates as Unix seconds.
    val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong * 1000) })
            .create()

    fun <T> createService(baseUrl: String, service: Class<T>): T {
        return Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service)
    }
}
