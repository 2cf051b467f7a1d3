/*
 * Holds the running Application in a companion static for getContext() and, in onCreate, sets up
 * leak watching, logging, analytics and ads.
 */
package com.galviria.crypto

import android.content.Context
import android.support.multidex.MultiDexApplication

import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

import org.soldevia.utility.Logcat

class CryptoApplication : MultiDexApplication() {

    companion object {
        lateinit var refWatcher: RefWatcher

        private lateinit var instance: CryptoApplication

        fun getContext(): Context {
            return instance
        }
    }

    /**
     * Set at construction, so getContext() returns this object even before onCreate runs.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // LeakCanary analyses heaps in its own process, so setup is skipped there and refWatcher
        // stays uninitialized in that process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            refWatcher = LeakCanary.install(this)

            Logcat.init(CryptoConfig.LOGS, "CRYPTO")

            // Analytics
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

            MobileAds.initialize(this, CryptoConfig.ADMOB_APP_ID)
        }
    }
}
