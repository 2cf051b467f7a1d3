package com.galviria.crypto.utility

import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun View.extSetMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * Centres the title between the points the given dp in from the toolbar's start and end, whatever the Up button
 * and the menu items beside it take.
 */
fun Toolbar.extCenterTitle(startMargin: Int, endMargin: Int) {
    val density = resources.displayMetrics.density
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && child.text == title) {
            child.addOnLayoutChangeListener { view, left, _, right, _, _, _, _, _ ->
                view.translationX = (startMargin * density + width - endMargin * density - left - right) / 2
            }
        }
    }
}
