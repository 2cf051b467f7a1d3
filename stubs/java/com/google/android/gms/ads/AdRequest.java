// Stand-in for the Mobile Ads SDK's AdRequest (the served SDK needs AndroidX): a request carries
// nothing here, since no ad is fetched.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
