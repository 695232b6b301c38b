/*
 * Replaces the stock NumberPicker drawing with three rows of displayedValues (previous, current,
 * next), grays out disabled values and draws two dividers around the centered selection band.
 * selectorIndices holds the displayedValues positions of those rows. setupSelectorIndices
 * recomputes it after value, min, max or displayedValues change, and inside the wrapped change
 * listener. onDraw pairs those indices with disabledIndexSet to choose a paint.
 * smoothScrollToValue raises ignoreNextValueChange so the wrapped listener swallows one change,
 * and onTouchEvent enlarges vertical drags before passing them on.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.NumberPicker
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.mireno.app.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class EnvoyNumberPicker constructor(context: Context, attrs: AttributeSet?) :
    NumberPicker(context, attrs) {

    companion object {
        /**
         * Called by the wrapper installed in setOnValueChangedListener. It refreshes the rows
         * first, then either consumes the ignore flag once or forwards only real changes where
         * oldVal differs from newVal.
         */
        private fun dispatchValueChange(
            picker: EnvoyNumberPicker,
            onValueChangeListener: NumberPicker.OnValueChangeListener?,
            picker2: NumberPicker,
            oldVal: Int,
            newVal: Int
        ) {
            picker.setupSelectorIndices(newVal)

            if ((picker.ignoreNextValueChange)) {
                picker.ignoreNextValueChange = false
            } else {
                if (oldVal != newVal)
                    onValueChangeListener?.onValueChange(picker2, oldVal, newVal)
            }
        }
    }

    /**
     * When true, the next change through the wrapped listener is not forwarded and the flag is
     * cleared.
     */
    private var ignoreNextValueChange = false
    /**
     * dragStart is the y of the first ACTION_MOVE of a gesture, not of ACTION_DOWN, and dragging
     * marks that it has been recorded.
     */
    private var dragging = false
    private var dragStart = 0f

    // Disabled index set
    private var disabledIndexSet: Set<Int> = setOf()
    /**
     * Raw values, kept so setMinValue can rebuild the index set for a new minimum.
     */
    private var disabledValueSet: Set<Int> = setOf()
    fun getDisabledSet() = disabledValueSet
    /**
     * Turns values into displayedValues positions by subtracting minValue; with min 5, {7, 9}
     * becomes {2, 4}.
     */
    fun setDisabledSet(list: Set<Int>) {
        val min = minValue
        disabledIndexSet = list.map { it - min }.toSet()
        disabledValueSet = list
    }

    // Measurements
    private val dividerSpacing = context.resources.getDimensionPixelSize(R.dimen.divider_spacing) * 2
    private val selectionHeight =
        context.resources.getDimensionPixelSize(R.dimen.number_picker_selection_height)
    private val textSize = context.resources.getDimension(R.dimen.number_picker_text_size)

    // Divider
    private val dividerDrawable =
        VectorDrawableCompat.create(context.resources, R.drawable.number_picker_divider, null)
            ?: throw IllegalStateException("Divider resource not found.")

    // Create text paint for both normal and disabled
    fun createPaint(@ColorRes colorRes: Int): TextPaint {
        // Centered alignment makes textCenterX the middle of each drawn row.
        return TextPaint().apply {
            color = context.getColor(colorRes)
            typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
            textSize = this@EnvoyNumberPicker.textSize
            isAntiAlias = true
            isSubpixelText = true
            textAlign = Paint.Align.CENTER
        }
    }

    private val normalPaint = createPaint(R.color.gray)

    private val disabledPaint = createPaint(R.color.gray5)

    // X position of text centered
    private var textCenterX = (right - left) / 2f

    // Selector indices
    private var selectorIndices = IntArray(3)

    init {
        setWrapSelectorWheel(false)
        // Until the first layout, textCenterX comes from left and right at construction time; this
        // listener keeps it at half the laid-out width.
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            textCenterX = (right - left) / 2f
        }

        // Integer.MIN_VALUE marks an empty row, which onDraw skips.
        for (i in 0..2) {
            selectorIndices[i] = Integer.MIN_VALUE
        }
    }

    /**
     * Does nothing when displayedValues is null. Neighbors are only filled inside min..max, with
     * no wrap. With min 1, max 10 and value 1, the result is [MIN_VALUE, 0, 1].
     */
    private fun setupSelectorIndices(value: Int) {
        val values = displayedValues ?: return
        val min = minValue
        val max = maxValue

        selectorIndices = IntArray(3).also {
            it[0] = if (min <= value - 1 && values.size > 1) {
                (value - 1) - min
            } else {
                Integer.MIN_VALUE
            }
            it[1] = if (values.isNotEmpty()) {
                value - min
            } else {
                Integer.MIN_VALUE
            }
            it[2] = if (max >= value + 1 && values.size > 1) {
                (value + 1) - min
            } else {
                Integer.MIN_VALUE
            }
        }
    }

    /**
     * super.onDraw is not called, so only these rows and dividers appear. With a 300 px height and
     * 40 px text, itemHeight is (300−120)/3+0.5 = 60.5, and baselines are 100 px apart, starting
     * at the scroll offset.
     */
    override fun onDraw(canvas: Canvas) {
        val totalHeight = (bottom - top).toFloat()
        val itemHeight = (totalHeight - textSize * 3f) / 3f + 0.5f
        val height = textSize.toInt() + itemHeight.toInt()
        var x = computeVerticalScrollOffset().toFloat()
        val displayedValues = displayedValues ?: return

        for (index in selectorIndices) {
            if (index != Integer.MIN_VALUE) {
                // getOrNull and the String cast skip any index outside displayedValues instead of
                // throwing.
                val text = displayedValues.getOrNull(index) as? String
                if (text != null) {
                    // Paintbrush
                    val paint = if (index in disabledIndexSet) disabledPaint else normalPaint
                    canvas.drawText(text, textCenterX, x, paint)
                }
            }

            // Next line
            x += height
        }

        val totalBox = getHeight()

        // Divider top
        val topOfDivider = (totalBox - selectionHeight) / 2 - dividerSpacing
        // The top divider is dividerSpacing tall and ends where the centered selection band
        // begins; with height 300, band 100 and spacing 8 it covers 92 to 100.
        dividerDrawable.setBounds(0, topOfDivider, right, topOfDivider + dividerSpacing)
        dividerDrawable.draw(canvas)

        // Divider bottom
        val bottomOfDivider = topOfDivider + dividerSpacing * 2 + selectionHeight
        // The bottom divider starts where the band ends; in the same example it covers 200 to 208.
        dividerDrawable.setBounds(0, bottomOfDivider - dividerSpacing, right, bottomOfDivider)
        dividerDrawable.draw(canvas)
    }

    override fun setDisplayedValues(displayedValues: Array<out String>?) {
        super.setDisplayedValues(displayedValues)
        setupSelectorIndices(value)
    }

    override fun setMaxValue(value: Int) {
        super.setMaxValue(value)
        setupSelectorIndices(this.value)
    }

    override fun setMinValue(value: Int) {
        val previousMin = minValue
        super.setMinValue(value)
        setupSelectorIndices(this.value)
        // Re-maps the disabled values to indices against the new minimum.
        setDisabledSet(disabledValueSet)
    }

    /**
     * The caller's listener is always wrapped, so rows are refreshed on every change even when
     * listener is null.
     */
    override fun setOnValueChangedListener(listener: NumberPicker.OnValueChangeListener?) {
        super.setOnValueChangedListener { source, oldVal, newVal ->
            dispatchValueChange(this, listener, source, oldVal, newVal)
        }
    }

    override fun setValue(value: Int) {
        super.setValue(value)
        setupSelectorIndices(value)
    }

    /**
     * Once dragStart is set, later moves report y + (y − dragStart) × 1.5, so the picker sees 2.5
     * times the real distance. Starting at 100 and moving to 120 reports 150. UP and CANCEL are
     * scaled the same way and end the drag, and other actions pass through unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var evt = event

        if (evt != null) {
            when (evt.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    if (dragging) {
                        // Scale the drag distance
                        val s = evt.y + (evt.y - dragStart) * 1.5f
                        evt = MotionEvent.obtain(
                            evt.downTime,
                            evt.eventTime,
                            evt.action,
                            evt.x,
                            s,
                            evt.metaState
                        )
                    } else {
                        dragging = true
                        dragStart = evt.y
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Scale the drag distance
                    val s = if (dragging) {
                        evt.y + (evt.y - dragStart) * 1.5f
                    } else {
                        evt.y
                    }
                    dragging = false
                    evt = MotionEvent.obtain(
                        evt.downTime,
                        evt.eventTime,
                        evt.action,
                        evt.x,
                        s,
                        evt.metaState
                    )
                }
            }
        }
        return super.onTouchEvent(evt)
    }

    /**
     * When the target is more than one step away, jumps to its neighbor on the far side while
     * raising the ignore flag; going up from 3 to 7 first sets 6. It then dispatches an
     * ACTION_DOWN and ACTION_UP pair aimed at the bottom edge when going up and the top edge
     * otherwise, for the final step.
     */
    fun smoothScrollToValue(value: Int, up: Boolean) {
        // Ensure close
        if (abs(this.value - value) > 1) {
            ignoreNextValueChange = true
            this@EnvoyNumberPicker.value = value + if (up) {
                -1
            } else {
                1
            }
        }

        try {
            // Simulate movements
            val displayedValues = displayedValues

            if (displayedValues != null && displayedValues.size >= 2) {
                ignoreNextValueChange = true
                val time = System.currentTimeMillis()
                val centerX = (right - left) / 2f
                val y = if (up) {
                    bottom - 1f
                } else {
                    top + 1f
                }
                listOf(0, 1).forEach {
                    dispatchTouchEvent(
                        MotionEvent.obtain(
                            1,
                            time + if (it == 0) {
                                0L
                            } else {
                                1L
                            },
                            it,
                            centerX,
                            y,
                            0
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Fail silently, just update it
            ignoreNextValueChange = false
            // If anything throws, the flag is cleared and the value moves one step in the
            // requested direction, clamped to minValue..maxValue.
            this@EnvoyNumberPicker.value = if (up) {
                min(this@EnvoyNumberPicker.value + 1, this@EnvoyNumberPicker.maxValue)
            } else {
                max(this@EnvoyNumberPicker.value - 1, this@EnvoyNumberPicker.minValue)
            }
        }
    }
}
