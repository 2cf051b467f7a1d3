package com.galviria.crypto

import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galviria.crypto.rest.RestClient
import market.MarketServer
import org.robolectric.RuntimeEnvironment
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

fun goOffline() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setActiveNetworkInfo(null)
}

/**
 * What a pull on the SwipeRefreshLayout does: it shows the spinner and calls its listener.
 */
fun pull(swipe: SwipeRefreshLayout) {
    swipe.isRefreshing = true
    val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

fun texts(view: View): List<String> {
    if (view is TextView) return listOf(view.text.toString())
    if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    return emptyList()
}

fun <T : View> find(view: View, type: Class<T>): T? {
    if (type.isInstance(view)) return type.cast(view)
    if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i), type)?.let { return it } }
    return null
}
