/*
 * Base for view models: supplies the application context and turns an error message into a
 * ToastEvent sent to the screen.
 */
package com.galviria.crypto.ui.base

import android.content.Context
import com.galviria.crypto.CryptoApplication
import com.galviria.crypto.event.ToastEvent
import org.soldevia.arch.SoldeviaViewModel

abstract class BaseViewModel : SoldeviaViewModel() {

    val applicationContext: Context
        get() = CryptoApplication.getContext()

    fun handleError(message: String) {
        sendEvent(ToastEvent(message))
    }
}
