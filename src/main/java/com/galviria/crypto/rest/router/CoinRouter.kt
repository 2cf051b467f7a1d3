/*
 * Exposes one Retrofit service for CryptoCompare, built on first use through RestClient: daily USD
 * history for a symbol and the full coin list, each as an Rx Single of the raw Response.
 */
package com.galviria.crypto.rest.router

import com.galviria.crypto.CryptoConfig
import com.galviria.crypto.entity.response.CoinListResponse
import com.galviria.crypto.entity.response.DayHistoryResponse
import com.galviria.crypto.rest.RestClient
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

object CoinRouter {

    val service: CoinService = RestClient.createService(CryptoConfig.CRYPTOCOMPARE_BASE_URL, CoinService::class.java)

    interface CoinService {
        // fsym comes from the symbol argument, while tsym and limit are fixed in the path.
        @GET("data/histoday?tsym=USD&limit=30")
        fun getDayHistory(@Query("fsym") symbol: String): Single<Response<DayHistoryResponse>>

        @GET("data/all/coinlist")
        fun getCoinList(): Single<Response<CoinListResponse>>
    }
}
