package com.galviria.crypto

/**
 * Values are const, so they are inlined where used; changing one needs a rebuild of every caller.
 */
object CryptoConfig {

    const val DEV_ENVIRONMENT = false

    /**
     * Passed to Logcat.init as its first argument at startup.
     */
    const val LOGS = false

    // 1. Important!!! Change to your purchase code.
    const val PURCHASE_CODE = "YOUR_PURCHASE_CODE"

    // 2. Important!!! Change to your affiliate url.
    const val AFFILIATE_URL = "https://www.affiliate.example"

    const val CRYPTOCOMPARE_BASE_URL = "https://min-api.cryptocompare.com/"
    const val COINMARKETCAP_BASE_URL = "https://api.coinmarketcap.com/v1/"

    // 3. Important!!! AdMob Application ID.
    const val ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"

    // 4. Important!!! AdMob Banner ID for coin list and detail screen.
    const val ADMOB_UNIT_ID_COIN_LIST = "ca-app-pub-XXXXXXXXXXXXXXXXXXXXXXXXXXX"
    const val ADMOB_UNIT_ID_COIN_DETAIL = "ca-app-pub-XXXXXXXXXXXXXXXXXXXXXXXXXXX"

    // 5. Important!!! You can use test banner ID and use test device to see an example of banner.
    const val ADMOB_TEST_UNIT_ID = ""
    const val ADMOB_TEST_DEVICE_ID = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
}
