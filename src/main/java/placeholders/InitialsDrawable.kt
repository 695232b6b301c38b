/*
 * Draws a filled disc with text centred on it, sized to whatever bounds it is given; the intrinsic
 * size only suggests a size to layouts. Alpha and colour filter go to both paints, so the disc and
 * the text fade and tint together.
 */
package placeholders

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes

/**
 * A person's stand-in picture: [initials] in white on a disc of [color], [sizeDp] across; the text is
 * [textSizeRes] high. [name] is the person the disc stands for.
 */
class InitialsDrawable(
    context: Context,
    val name: String,
    private val initials: String,
    @DimenRes textSizeRes: Int,
    color: Int,
    sizeDp: Int,
) : Drawable() {

    /**
     * Converted from dp to pixels once and truncated: 40 dp at density 2.75 gives 110 px.
     */
    private val size = (sizeDp * context.resources.displayMetrics.density).toInt()

    private val disc = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = android.graphics.Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = context.resources.getDimension(textSizeRes)
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        // The radius is half the shorter side, so bounds that are not square still get a round
        // disc centred in them.
        canvas.drawCircle(cx, cy, minOf(bounds.width(), bounds.height()) / 2f, disc)
        // Ascent is negative and descent positive, so subtracting their half-sum centres the
        // glyphs: with ascent -30 and descent 8, the baseline is at cy + 11.
        canvas.drawText(initials, cx, cy - (text.descent() + text.ascent()) / 2, text)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        disc.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        disc.colorFilter = colorFilter
        text.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners outside the disc stay transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
