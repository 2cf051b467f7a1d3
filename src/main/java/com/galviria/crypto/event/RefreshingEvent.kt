/*
 * Carries the refreshing flag that BaseFragment applies to its swipe indicator.
 */
package com.galviria.crypto.event

data class RefreshingEvent(val refreshing: Boolean)
