package com.mireno.app.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * Icon of the permission screens with a ring that pulses outward behind it (bluetooth and location
 * prompts). The ring takes the pulse color and fades as it grows; it runs from [startPulse] until the
 * view leaves the window.
 */
class PulseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    /** Share of the pulse done, 0 to 1. */
    private var progress = 0f

    private var animator: ValueAnimator? = null

    init {
        scaleType = ScaleType.CENTER_INSIDE
    }

    fun setPulseIcon(@DrawableRes icon: Int) {
        setImageResource(icon)
    }

    fun setPulseColor(@ColorInt pulseColor: Int) {
        ringPaint.color = pulseColor
        invalidate()
    }

    fun startPulse() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = PULSE_MILLIS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (animator != null) {
            val maxRadius = minOf(width, height) / 2f
            val alpha = ringPaint.alpha
            ringPaint.alpha = ((1f - progress) * MAX_RING_ALPHA).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * progress, ringPaint)
            ringPaint.alpha = alpha
        }
        super.onDraw(canvas)
    }

    private companion object {
        const val PULSE_MILLIS = 1500L
        const val MAX_RING_ALPHA = 96
    }
}
