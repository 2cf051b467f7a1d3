/*
 * Starts the coin detail screen: newIntent packs the coin id, symbol and name as extras, and
 * onCreate only sets the layout, while CoinDetailFragment reads those extras back from the
 * activity's intent.
 */
package com.galviria.crypto.ui.coindetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galviria.crypto.R
import com.galviria.crypto.ui.base.BaseActivity

class CoinDetailActivity : BaseActivity() {
    
    companion object {
        const val EXTRA_COIN_ID = "coin_id"
        const val EXTRA_COIN_SYMBOL = "coin_symbol"
        const val EXTRA_COIN_NAME = "coin_name"

        fun newIntent(context: Context, coinId: String, coinSymbol: String, coinName: String): Intent {
            val intent = Intent(context, CoinDetailActivity::class.java)
            intent.putExtra(EXTRA_COIN_ID, coinId)
            intent.putExtra(EXTRA_COIN_SYMBOL, coinSymbol)
            intent.putExtra(EXTRA_COIN_NAME, coinName)
            // If an instance is already in the task, the activities above it are cleared instead
            // of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coin_detail)
    }

}
