package app.core

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Sets the top and/or left margin of this view, given in dp; a null value keeps that margin.
 * The view's layout params must be margin layout params.
 */
fun View.setTopLeftMarginsDp(topDp: Float? = null, leftDp: Float? = null) {
    val density = Resources.getSystem().displayMetrics.density
    val params = layoutParams as ViewGroup.MarginLayoutParams
    topDp?.let { params.topMargin = (it * density).toInt() }
    leftDp?.let { params.leftMargin = (it * density).toInt() }
    layoutParams = params
}

/** The same as [View.setTopLeftMarginsDp] with the view passed first. */
@JvmName("setTopLeftMarginsDpOf")
fun setTopLeftMarginsDp(view: View, topDp: Float? = null, leftDp: Float? = null) =
    view.setTopLeftMarginsDp(topDp, leftDp)
