/*
 * Exposes the CoinMarketCap ticker service built through RestClient: the whole ticker list, or one
 * coin by id, both returned as a list inside a Response.
 */
package com.galviria.crypto.rest.router

import com.galviria.crypto.CryptoConfig
import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.rest.RestClient
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

object TickerRouter {

    val service: TickerService = RestClient.createService(CryptoConfig.COINMARKETCAP_BASE_URL, TickerService::class.java)

    interface TickerService {
        @GET("ticker/")
        fun getTickers(): Single<Response<List<TickerEntity>>>

        // A null convert leaves the query parameter out, since Retrofit drops null @Query values.
        @GET("ticker/{id}/")
        fun getTicker(@Path("id") id: String, @Query("convert") convert: String?): Single<Response<List<TickerEntity>>>
    }
}
