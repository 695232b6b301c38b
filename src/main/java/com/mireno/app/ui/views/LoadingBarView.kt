/*
 * Image view that draws a placeholder bar and pulses its alpha while it is attached. Its drawable
 * comes from XML: a given drawable is used as is, and otherwise a rounded shape is built from a
 * color and a corner radius. With no attributes at all, no image is set. Attaching starts one fade
 * cycle and detaching cancels it.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mireno.app.R
import java.util.concurrent.TimeUnit

/**
 * Image view used as a loading placeholder bar that fades while attached to a window.
 */
class LoadingBarView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        val defaultColor = context.getColor(R.color.loading_bar_view_default_color)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingBarView)
            try {
                val drawable = typedArray.getDrawable(2)
                if (drawable == null) {
                    // No drawable given: build a rounded shape from the color and corner radius
                    val color = typedArray.getColor(0, defaultColor)
                    // Default radius 0 gives square corners; the pixel size becomes the shape's
                    // float radius.
                    val cornerRadius = typedArray.getDimensionPixelSize(1, 0)
                    val shape = GradientDrawable()
                    shape.setColor(color)
                    shape.cornerRadius = cornerRadius.toFloat()
                    setImageDrawable(shape)
                } else {
                    setImageDrawable(drawable)
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val duration = TimeUnit.SECONDS.toMillis(1L)
        // Fades to half opacity over 1000 ms, then back to full over another 1000 ms. The cycle
        // runs once per attach and does not repeat.
        animate().alpha(0.5f).setDuration(duration).withEndAction {
            animate().alpha(1f).setDuration(duration)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a fade still running when the view leaves the window.
        animate().cancel()
    }
}
