package app.core

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

/**
 * Shows this text view's text in bold or in the regular weight of its typeface.
 */
fun View.setBoldText(bold: Boolean) {
    val textView = this as TextView
    textView.setTypeface(Typeface.create(textView.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
}
