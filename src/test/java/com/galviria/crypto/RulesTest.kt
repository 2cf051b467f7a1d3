/*
 * Checks rules the app relies on, under Robolectric so that resources and connectivity work: how
 * RestResponseHandler turns an HTTP or IO failure into a message, how RestClient's Gson reads
 * ticker and history JSON, and how NumberUtility formats prices, percentages, large amounts,
 * counts and dates. The date check switches the default time zone to UTC and restores it in
 * finally.
 */
package com.galviria.crypto

import com.galviria.crypto.entity.TickerEntity
import com.galviria.crypto.entity.response.DayHistoryResponse
import com.galviria.crypto.rest.RestClient
import com.galviria.crypto.rest.RestResponseHandler
import com.galviria.crypto.utility.NumberUtility
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private fun httpError(code: Int, body: String): HttpException {
        return HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.get("application/json"), body)))
    }

    @Test
    fun errorMessageComesFromTheBodyElseFromResources() {
        val handler = RestResponseHandler()
        val app = RuntimeEnvironment.getApplication()
        // The message comes from an error field or from a Message field; a body that is not such
        // JSON gives the unknown-error text.
        assertEquals("id not found", handler.getHttpErrorMessage(httpError(404, """{"error":"id not found"}""")))
        assertEquals("bad symbol", handler.getHttpErrorMessage(httpError(500, """{"Response":"Error","Message":"bad symbol"}""")))
        assertEquals(app.getString(R.string.global_unknown_error), handler.getHttpErrorMessage(httpError(502, "<html>")))
        // An IOException gives the unknown error while online and the offline text only after
        // goOffline, so connectivity decides the message, not the exception's text.
        assertEquals(app.getString(R.string.global_unknown_error), handler.getHttpErrorMessage(IOException("refused")))
        goOffline()
        assertEquals(app.getString(R.string.global_network_offline), handler.getHttpErrorMessage(IOException("offline")))
    }

    @Test
    fun datesAreUnixSecondsAndNullNumbersStayZero() {
        // Ticker numbers arrive as strings, a null max_supply stays 0.0, and last_updated is Unix
        // seconds, which become a Date in milliseconds.
        val ticker = RestClient.gson.fromJson("""{"rank":"2","price_usd":"1.5","max_supply":null,"last_updated":"1530000000"}""", TickerEntity::class.java)
        assertEquals(2, ticker.rank)
        assertEquals(1.5, ticker.priceUsd, 0.0)
        assertEquals(0.0, ticker.maxSupply, 0.0)
        assertEquals(Date(1530000000000), ticker.lastUpdated)
        val history = RestClient.gson.fromJson("""{"Data":[{"time":1530000000,"close":2.5}],"TimeTo":1530000000}""", DayHistoryResponse::class.java)
        assertEquals(Date(1530000000000), history.timeTo)
        assertEquals(2.5, history.data!![0].close, 0.0)
    }

    @Test
    fun numbersAndDatesFormat() {
        assertEquals("$9,500.12", NumberUtility.formatPrice(9500.12))
        // Small prices keep more decimals: 0.00123 is not rounded to cents.
        assertEquals("$0.00123", NumberUtility.formatPrice(0.00123))
        assertEquals("+1.50%", NumberUtility.formatPercent(1.5))
        assertEquals("-0.50%", NumberUtility.formatPercent(-0.5))
        assertEquals("0.00%", NumberUtility.formatPercent(0.0))
        assertEquals("$169.10 B", NumberUtility.formatHighPrice(169.1e9))
        assertEquals("$2.50 T", NumberUtility.formatHighPrice(2.5e12))
        assertEquals("$999.00", NumberUtility.formatHighPrice(999.0))
        assertEquals("17,800,000", NumberUtility.formatNumber(17800000.0))
        assertEquals("", NumberUtility.formatDateTime(null))
        val zone = TimeZone.getDefault()
        // The expected text is in UTC, so the zone is switched for this call and put back even
        // when the assert fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals("Jun 26, 2018 08:00", NumberUtility.formatDateTime(Date(1530000000000)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
