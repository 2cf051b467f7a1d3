/*
 * Marker view contract for coin detail, adding nothing to SoldeviaView.
 */
package com.galviria.crypto.ui.coindetail

import org.soldevia.arch.SoldeviaView

interface CoinDetailView : SoldeviaView
