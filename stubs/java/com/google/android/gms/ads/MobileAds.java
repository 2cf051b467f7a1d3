// Stand-in for the Google Mobile Ads SDK's MobileAds: the served SDK needs AndroidX, which this
// pre-AndroidX app does not use. There is no ad service to set up, so initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        // nothing to set up
    }
}
