package com.galviria.crypto.utility

import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun View.extSetMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * Centres the title text in the toolbar's title space, padded by the given start and end dp, so the
 * Up button and the menu items on either side don't push it off centre.
 */
fun Toolbar.extCenterTitle(startPadding: Int, endPadding: Int) {
    val density = resources.displayMetrics.density
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && child.text == title) {
            child.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            child.gravity = Gravity.CENTER
            child.setPadding((startPadding * density).toInt(), 0, (endPadding * density).toInt(), 0)
        }
    }
}
