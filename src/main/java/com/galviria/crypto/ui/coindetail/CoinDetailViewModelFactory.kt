/*
 * Builds a CoinDetailViewModel for one coin id and symbol whatever class is requested, which is
 * why the cast is unchecked.
 */
package com.galviria.crypto.ui.coindetail

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

class CoinDetailViewModelFactory(private val coinId: String, private val coinSymbol: String) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CoinDetailViewModel(coinId, coinSymbol) as T
    }
}
