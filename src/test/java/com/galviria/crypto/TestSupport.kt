package com.galviria.crypto

import android.os.Looper
import com.galviria.crypto.rest.RestClient
import market.MarketServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The stand-in market server, started once and set as both APIs' base URL before the routers are first used.
 */
val server: MarketServer by lazy {
    MarketServer.start(0).also { System.setProperty(RestClient.BASE_URL_PROPERTY, it.baseUrl) }
}

/**
 * Runs the main looper until the condition holds, as the app's answers arrive from the io thread.
 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (true) {
        // the clock moves too, for work that other loopers post with a delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
