package app.toolbar

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Style the span text using the passed in typeface.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    /**
     * Style 0 is Typeface.NORMAL, so plain text keeps its typeface; only bold or italic text gets
     * the new family, with that style kept.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        val oldStyle = textPaint.typeface?.style ?: 0

        if (oldStyle != 0) {
            textPaint.typeface = Typeface.create(typeface, oldStyle)
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val oldStyle: Int = textPaint.typeface?.style ?: 0

        if (oldStyle != 0) {
            textPaint.typeface = Typeface.create(typeface, oldStyle)
        }
    }
}
