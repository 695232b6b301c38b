package com.mireno.app.ui.views.timerange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core4.DateHelpers
import app.listeners.ConfirmTimeRangeIntent
import app.listeners.InitIntent
import app.listeners.TimeRangeFragment
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.data.core.models.Interval
import java.util.Date

/**
 * The dialog that [TimeRangeView] opens: it holds the time-range picker ([TimeRangeFragment]) for a start and an
 * end time between [startOfDay] and [endOfDay] in steps of [spanMinutes]. The range confirmed there goes to the
 * host's [TimeRangeViewModel] (the parent fragment's, else the activity's; the map's for its date selector), whose
 * state the screens observe.
 */
class TimeRangePickerDialog(
    private val startOfDay: Date = DateHelpers.startOfDay(Date()),
    private val endOfDay: Date = DateHelpers.endOfDay(Date()),
    private val spanMinutes: Int = 15,
    private val selectedInterval: Interval = Interval(),
    private val greyedOutIntervals: List<Interval> = emptyList(),
    private val startNow: Boolean = false,
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.time_range_picker }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        // The keys the picker reads its day, step, selection and taken ranges from.
        val picker = TimeRangeFragment().apply {
            arguments = bundleOf(
                "start_of_day" to startOfDay.time,
                "end_of_day" to endOfDay.time,
                "start_now" to startNow,
                "span" to spanMinutes,
                "selected_interval" to selectedInterval,
                "grey_out_intervals" to ArrayList(greyedOutIntervals),
            )
        }
        childFragmentManager.beginTransaction().add(view.id, picker).commit()
    }

    override fun onStart() {
        super.onStart()
        // As wide as the screen lets a dialog be, so the two columns of times stand apart.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Hands the confirmed [interval] to the host's view model, set for this picker's day, and closes. */
    fun confirm(interval: Interval) {
        // The map's date selector observes its parent's (the map's) time range, as it shares the map's view models.
        val owner: ViewModelStoreOwner =
            (parentFragment as? MapDateSelectorDialog)?.requireParentFragment() ?: parentFragment ?: requireActivity()
        val viewModel = ViewModelProvider(owner)[TimeRangeViewModel::class.java]
        viewModel.updateSelection(InitIntent(startOfDay, endOfDay, startNow, spanMinutes, greyedOutIntervals, interval))
        viewModel.updateSelection(ConfirmTimeRangeIntent)
        dismiss()
    }
}
