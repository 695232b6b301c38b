package app.toolbar

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Style the span text using the passed in typeface.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    /**
     * The text gets the new family, with its old style (bold, italic or Typeface.NORMAL) kept.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        val oldStyle = textPaint.typeface?.style ?: 0

        textPaint.typeface = Typeface.create(typeface, oldStyle)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val oldStyle: Int = textPaint.typeface?.style ?: 0

        textPaint.typeface = Typeface.create(typeface, oldStyle)
    }
}
