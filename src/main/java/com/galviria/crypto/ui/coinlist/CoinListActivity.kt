/*
 * Hosts the coin list screen by inflating its layout, and builds the intent that opens it.
 */
package com.galviria.crypto.ui.coinlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galviria.crypto.R
import com.galviria.crypto.ui.base.BaseActivity

class CoinListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_list)
    }

    companion object {

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, CoinListActivity::class.java)
            // CLEAR_TOP finishes any activities above an existing instance of this screen and
            // brings that instance forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

    }

}
