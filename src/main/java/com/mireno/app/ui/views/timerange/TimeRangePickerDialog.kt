package com.mireno.app.ui.views.timerange

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core4.DateHelpers
import app.listeners.ChangeTimePickerIntent
import app.listeners.ConfirmTimeRangeIntent
import app.listeners.InitIntent
import com.mireno.data.core.models.Interval
import java.util.Date

/**
 * Picker that [TimeRangeView] opens: a start and an end time between [startOfDay] and [endOfDay]
 * in steps of [spanMinutes]. The picked range goes to the host's [TimeRangeViewModel] (the
 * parent fragment's, else the activity's), whose state the screens observe.
 */
class TimeRangePickerDialog(
    private val startOfDay: Date = DateHelpers.startOfDay(Date()),
    private val endOfDay: Date = DateHelpers.endOfDay(Date()),
    private val spanMinutes: Int = 15,
    private val selectedInterval: Interval = Interval(),
    private val greyedOutIntervals: List<Interval> = emptyList(),
    private val startNow: Boolean = false,
) : DialogFragment() {

    private val stepMillis: Long
        get() = spanMinutes.coerceAtLeast(1) * 60_000L

    private fun dateAt(step: Int): Date = Date(startOfDay.time + step * stepMillis)

    private fun stepOf(date: Date): Int = ((date.time - startOfDay.time) / stepMillis).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val owner: ViewModelStoreOwner = parentFragment ?: requireActivity()
        val viewModel = ViewModelProvider(owner)[TimeRangeViewModel::class.java]
        // The view model starts on today's whole day; each opening configures it for this picker's day.
        viewModel.updateSelection(
            InitIntent(startOfDay, endOfDay, startNow, spanMinutes, greyedOutIntervals, selectedInterval)
        )
        val lastStep = stepOf(endOfDay).coerceAtLeast(1)
        val labels = Array(lastStep + 1) { DateHelpers.formatTime(dateAt(it)) }
        val startPicker = NumberPicker(requireContext()).apply {
            minValue = 0
            maxValue = lastStep - 1
            displayedValues = labels.copyOfRange(0, lastStep)
            value = stepOf(selectedInterval.date).coerceIn(minValue, maxValue)
        }
        val endPicker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = lastStep
            displayedValues = labels.copyOfRange(1, lastStep + 1)
            value = stepOf(selectedInterval.endDate).coerceIn(minValue, maxValue)
        }
        val pickers = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(startPicker)
            addView(endPicker)
        }
        return AlertDialog.Builder(requireContext())
            .setView(pickers)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val end = if (endPicker.value > startPicker.value) endPicker.value else startPicker.value + 1
                viewModel.updateSelection(ChangeTimePickerIntent(Interval(dateAt(startPicker.value), dateAt(end))))
                viewModel.updateSelection(ConfirmTimeRangeIntent)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
