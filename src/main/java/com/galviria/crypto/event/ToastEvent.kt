/*
 * Carries a message that BaseFragment shows as a long toast.
 */
package com.galviria.crypto.event

data class ToastEvent(val message: String)
