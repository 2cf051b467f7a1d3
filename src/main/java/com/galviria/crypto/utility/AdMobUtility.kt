package com.galviria.crypto.utility

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galviria.crypto.CryptoConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

object AdMobUtility {

    /**
     * Adds a banner to the container, at the end or at the given index with the given margin on each side, and loads
     * it; CryptoConfig's test unit and test device are used when they are set.
     */
    fun createAdView(context: Context, unitId: String, adSize: AdSize, container: LinearLayout, index: Int = -1, margin: Int = 0): AdView {
        val adView = AdView(context)
        adView.adSize = adSize
        adView.adUnitId = if (CryptoConfig.ADMOB_TEST_UNIT_ID != "") CryptoConfig.ADMOB_TEST_UNIT_ID else unitId

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.setMargins(margin, margin, margin, margin)
        container.addView(adView, index, params)

        val builder = AdRequest.Builder()
        if (CryptoConfig.ADMOB_TEST_DEVICE_ID != "") {
            builder.addTestDevice(CryptoConfig.ADMOB_TEST_DEVICE_ID)
        }
        adView.loadAd(builder.build())
        return adView
    }
}
