/*
 * Draws a filled circle with a centered text label into whatever clip bounds the canvas has,
 * shrinking the text until it fits the clip width. Its fill and text paints come lazily from the
 * ObjectFactory paint and text-paint flags and are cast back to Paint and TextPaint, so those
 * flags must keep producing those types. The init block styles both paints once. Each draw call
 * then reuses the text size left over from the previous call unless the width has changed.
 */
package app.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import app.core5.NameColorUtils
import app.resources.UserTextUtils

class CircleTextDrawable(context: Context, fullName: String, label: String = UserTextUtils.initials(fullName),
                         @DimenRes textSizeRes: Int, @ColorInt color: Int = NameColorUtils.colorForName(fullName)) : Drawable() {

    private val circlePaint: Lazy<Any> = lazy(ObjectFactory.PAINT_FACTORY)
    private val lazyTextPaint: Lazy<Any> = lazy(ObjectFactory.TEXT_PAINT_FACTORY)
    /**
     * getDimension returns pixels; this is the starting size restored whenever the drawn width
     * changes.
     */
    private val textSize: Float = context.resources.getDimension(textSizeRes)
    private val label = label
    private val radius: Int? = null
    private val backgroundPaint: Paint? = null


    /**
     * The casts hold only because flag 6 builds a Paint and flag 7 builds a TextPaint.
     */
    init {
            (circlePaint.value as Paint).color = color
            (circlePaint.value as Paint).isAntiAlias = true

        val textPaint = lazyTextPaint.value as TextPaint
        textPaint.color = context.getColor(android.R.color.white)
        textPaint.textSize = textSize
        textPaint.typeface = Typeface.SANS_SERIF
        textPaint.isAntiAlias = true
        textPaint.isSubpixelText = true
    }

    val textPaint: TextPaint
        get() = lazyTextPaint.value as TextPaint

    /**
     * Starts at 1 so that the first draw at any other width resets the text size.
     */
    private var lastWidth = 1

    override fun draw(canvas: Canvas) {
        // ensure proper state
        val bounds = canvas.clipBounds
        // When the width is unchanged, the size shrunk on the last draw is kept, so the loop below
        // usually does nothing.
        if (bounds.width() != lastWidth)
            textPaint.textSize = textSize
        lastWidth = bounds.width()

        // determine the size of the text to fit the label in the circle
        var measuredSize = textPaint.measureText(label)
        // Shrinks in 0.1px steps. Example: at width 100, a label measuring 104px at 40px needs
        // about 40 steps down to near 38.5px.
        while (measuredSize > lastWidth) {
            textPaint.textSize = textPaint.textSize - 0.1f
            measuredSize = textPaint.measureText(label)
        }
        // create a static layout with the text
        val tmpLayout: StaticLayout = StaticLayout.Builder.obtain(label, 0, label.length, textPaint, lastWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()

        // draw the background if specified
        if (backgroundPaint != null)
            canvas.drawRect(bounds, backgroundPaint)

        // draw the circle in the background
        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            (radius ?: (lastWidth / 2)).toFloat(), circlePaint.value as Paint
        )
        // draw the text label in the middle
        val textHeight: Int = tmpLayout.height
        // Example: clip height 100 and layout height 40 give yDelta 30, which centers the text
        // vertically.
        val yDelta: Float = (bounds.height() - textHeight) / 2f
        // Save and restore keep the translation from leaking into later drawing on the shared
        // canvas.
        val textSave: Int = canvas.save()
        canvas.translate(0f, yDelta)
        tmpLayout.draw(canvas)
        canvas.restoreToCount(textSave)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        // TRANSLUCENT because the corners outside the circle stay unpainted.
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
