package app.core

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The color [colorRes] resolved against this view's context (and its theme).
 */
@ColorInt
fun View.getContextColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
