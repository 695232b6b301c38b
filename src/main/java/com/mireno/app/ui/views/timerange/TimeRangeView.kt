/*
 * Button that shows a start–end time label for an interval inside a day window and, once given a
 * FragmentManager, opens TimeRangePickerDialog on click. Callers usually fill all fields at once
 * through setTimeRangeData. updateLabel first pulls selectedInterval back inside endOfDay, then
 * writes the formatted times, and the text changes only when it runs.
 */
package com.mireno.app.ui.views.timerange

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import app.core4.DateHelpers
import app.dates.rangeBetween
import com.mireno.app.R
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.data.core.models.Interval
import com.google.android.material.button.MaterialButton
import java.util.Date

open class TimeRangeView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialButton(context, attrs) {

    /**
     * When true, the label's start time is computed from the window, the selected start and the
     * current time instead of selectedInterval.date.
     */
    var startNow = false
    var span = 15
    var selectedInterval: Interval = Interval()
    /**
     * Both bounds default to the day of construction and are not refreshed, so they stay on that
     * day until setTimeRangeData replaces them.
     */
    var startOfDay: Date = DateHelpers.startOfDay(Date())
    var endOfDay: Date = DateHelpers.endOfDay(Date())
    /**
     * Only forwarded to the picker dialog; the label ignores them.
     */
    var greyedOutIntervals: List<Interval> = emptyList()

    init {
        elevation = 0f
        setBackgroundColor(context.getColor(R.color.envoy_white))
        setRippleColorResource(R.color.envoy_dark_green)
        setCornerRadiusResource(R.dimen.default_margin)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_body))
        setTextColor(context.getColor(R.color.envoy_text_black))
        textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        letterSpacing = 0f
        isAllCaps = false
        with(context.resources.getDimensionPixelSize(R.dimen.text_button_horizontal_padding)) {
            setPaddingRelative(
                this,
                context.resources.getDimensionPixelSize(R.dimen.text_button_vertical_padding),
                this,
                context.resources.getDimensionPixelSize(R.dimen.text_button_vertical_padding),
            )
        }
        typeface = ResourcesCompat.getFont(context, R.font.noto_sans_medium)

        // Only the layout editor gets a label here; at runtime the text stays empty until
        // updateLabel is called.
        if (isInEditMode) {
            updateLabel()
        }
    }

    fun updateLabel() {
        // A selection starting after endOfDay is replaced by a span-length interval at startOfDay,
        // or at endOfDay when the window is inverted, and startNow is cleared.
        if (selectedInterval.date > endOfDay) {
            startNow = false
            selectedInterval = if (startOfDay > endOfDay) {
                Interval(endOfDay, span)
            } else {
                Interval(startOfDay, span)
            }
        }
        // Clips an interval that runs past endOfDay: with the window ending 18:00, 17:50–18:05
        // becomes 17:50–18:00; a start not before endOfDay moves back to startOfDay.
        if (selectedInterval.endDate > endOfDay) {
            selectedInterval = selectedInterval.copy(
                date = if (endOfDay > selectedInterval.date) {
                    selectedInterval.date
                } else {
                    startOfDay
                },
                endDate = endOfDay,
            )
        }
        text = resources.getString(
            R.string.time_range_label,
            if (startNow) {
                DateHelpers.formatTime(
                    startOfDay.rangeBetween(
                        endOfDay,
                        selectedInterval.date,
                        DateHelpers.startOfMinuteBlock(Date(), 1),
                    ),
                )
            } else {
                DateHelpers.formatTime(selectedInterval.date)
            },
            DateHelpers.formatTime(selectedInterval.endDate),
        )
    }

    /** Redraws the label from the current fields. */
    fun updateView() = updateLabel()

    fun setClickFragmentManager(manager: FragmentManager) {
        // Each click builds a new dialog from the values the fields hold at that moment.
        setOnClickListener {
            TimeRangePickerDialog(
                startOfDay = startOfDay,
                endOfDay = endOfDay,
                spanMinutes = span,
                selectedInterval = selectedInterval,
                greyedOutIntervals = greyedOutIntervals,
                startNow = startNow,
            ).show(manager, null)
        }
    }

    /**
     * Every field is assigned before updateLabel, since its clipping reads them together.
     */
    fun setTimeRangeData(data: TimeRangeData) {
        greyedOutIntervals = data.greyedOutIntervals
        startNow = data.startNow
        startOfDay = data.startOfDay
        endOfDay = data.endOfDay
        span = data.span
        selectedInterval = data.selectedInterval
        updateLabel()
    }
}
