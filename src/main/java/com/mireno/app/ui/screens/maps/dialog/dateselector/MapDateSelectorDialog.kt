/*
 * Runs a bottom-sheet date picker for the map screen: a calendar, an optional time-range picker
 * and a confirm button. onCreateView binds the layout, and onViewCreated seeds the calendar and
 * time range from the filter's active interval, then loads schedule data for the visible month.
 * refreshSchedule either fetches that month or repaints from cached schedule state, and it always
 * ends in updateIntervalForDate. updateIntervalForDate shows or hides the time-range controls and
 * rebuilds the interval shown in the time-range view. State is shared through view models scoped
 * to the parent fragment, plus one scoped to the activity.
 */
package com.mireno.app.ui.screens.maps.dialog.dateselector

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mireno.app.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.calendar.DateChangedListener
import app.card.StateError
import app.core.MonthChangeListener
import app.core.SnackbarAction
import app.core.setAnalyticsTag
import app.core.showErrorSnackbarForDialog
import app.core4.endOfMonth
import app.core4.firstOfMonth
import app.core4.isToday
import app.core4.DateHelpers.startOfMinuteBlock
import app.core4.requireValue
import app.core4.startOfDay
import app.dates.rangeBetween
import app.databinding.CalendarBinding
import app.dateselector.AmenityFragment
import app.dateselector.DateSelectorCheckedListener
import app.dateselector.DateSelectorSupplier
import app.dateselector.DialogActionHandler
import app.account.isWorkingHoursEnabled
import app.dateselector.MapDateSelectorViewModel
import app.dateselector.DateConfirmListener
import app.zalrero.LiveDataObserverWrapper
import app.schedule.state.FetchEmployeeRegistrationIntent
import app.schedule.state.ScheduleState
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.views.CalendarView
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.mireno.data.core.models.Interval
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Date
import java.util.LinkedHashMap

/**
 * Listeners and handlers built with this dialog, such as DateChangedListener and
 * DateSelectorSupplier, call back into its public methods, so those methods must stay callable
 * after the view exists.
 */
class MapDateSelectorDialog : AmenityFragment() {
    /**
     * Assigned only in onCreateView, after every required child view is found, so any method
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarBinding

    /**
     * Obtained from the parent fragment's store, so this dialog and its parent read and write the
     * same instance; the filter, toolbar and time-range models below are shared the same way.
     */
    val dateSelectorViewModel: MapDateSelectorViewModel by viewModels({ requireParentFragment() })

    val filterViewModel: MapFilterViewModel by viewModels({ requireParentFragment() })

    internal val toolbarViewModel: MapToolbarComponentViewModel by viewModels({ requireParentFragment() })

    /**
     * Scoped to the activity, so schedule data already fetched elsewhere in the activity can be
     * reused here without another request.
     */
    private val scheduleViewModel: ScheduleViewModel by activityViewModels()

    private val timeRangeViewModel: TimeRangeViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in a fixed order, and the nesting means the binding is
        // built only when all of them exist.
        val viewRoot: View = inflater.inflate(R.layout.bottom_sheet_calendar, container, false)
        // Id of the last view looked up, reported when a required view is missing
        var missingId = R.id.action_button
        val actionButton = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.action_button)
        if (actionButton != null) {
            missingId = R.id.collapseSheetSwitch
            val collapseSheetSwitch = ViewBindings.findChildViewById<SwitchCompat>(viewRoot, R.id.collapseSheetSwitch)
            if (collapseSheetSwitch != null) {
                missingId = R.id.calendar_date_picker
                val calendarView = ViewBindings.findChildViewById<CalendarView>(viewRoot, R.id.calendar_date_picker)
                if (calendarView != null) {
                    missingId = R.id.confrimation_button_wrapper
                    val confrimationButtonWrapper =
                        ViewBindings.findChildViewById<View>(viewRoot, R.id.confrimation_button_wrapper)
                    if (confrimationButtonWrapper != null) {
                        missingId = R.id.confirm_button
                        val btnConfirm = ViewBindings.findChildViewById<EnvoyButton>(viewRoot, R.id.confirm_button)
                        if (btnConfirm != null) {
                            // The cast expects the layout root to be a ConstraintLayout; any other
                            // root type makes it throw ClassCastException before the remaining
                            // lookups run.
                            val rootLayout = viewRoot as ConstraintLayout
                            missingId = R.id.envoyProgress
                            val envoyProgress =
                                ViewBindings.findChildViewById<EnvoyProgressBar>(viewRoot, R.id.envoyProgress)
                            if (envoyProgress != null) {
                                missingId = R.id.objectI
                                val objectI = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.objectI)
                                if (objectI != null) {
                                    missingId = R.id.timeRangeView
                                    val timeRangeView =
                                        ViewBindings.findChildViewById<TimeRangeView>(viewRoot, R.id.timeRangeView)
                                    if (timeRangeView != null) {
                                        missingId = R.id.timeRangeViewWrapper
                                        val timeRangeViewWrapper =
                                            ViewBindings.findChildViewById<View>(viewRoot, R.id.timeRangeViewWrapper)
                                        if (timeRangeViewWrapper != null) {
                                            // The argument order must match the CalendarBinding
                                            // constructor, since several parameters share a view
                                            // type and a swap would still compile.
                                            binding = CalendarBinding(
                                                rootLayout,
                                                actionButton,
                                                collapseSheetSwitch,
                                                calendarView,
                                                confrimationButtonWrapper,
                                                btnConfirm,
                                                envoyProgress,
                                                objectI,
                                                timeRangeView,
                                                timeRangeViewWrapper
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that lookup, so
        // the message names the missing view.
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendarView: CalendarView = binding.calendarView
        // Dates before today cannot be picked, while minDate below still lets the whole current
        // month be shown.
        calendarView.setAllowPastDateSelection(false)
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_DECORATED_DISABLED)
        // Derived from today: if today is the 14th, this is the 1st of the same month at the start
        // of the day, which also serves as the first month refreshed.
        val firstOfMonthDate = firstOfMonth(startOfDay(Date()))
        val selectedIntervalDate = requireValue(
            filterViewModel.getState()
        ).requireActiveInterval().date
        calendarView.minDate = CalendarDay.from(firstOfMonthDate)
        // Bounded by the end of the month that holds the office date; when getOfficeDate returns
        // null, maxDate is null.
        calendarView.maxDate =
            dateSelectorViewModel.getOfficeDate()?.let { CalendarDay.from(endOfMonth(it)) }
        // Forces a fetch for the current month even when both of its ends are already cached.
        refreshSchedule(firstOfMonthDate, true)
        calendarView.setOnMonthChangedListener(MonthChangeListener(this, 7))
        calendarView.setOnDateChangedListener(DateChangedListener(2, selectedIntervalDate, this))
        val selectedCalendarDay = CalendarDay.from(selectedIntervalDate)
        calendarView.setSelectedDate(selectedCalendarDay)
        // Setting the current date as well as the selected one makes the calendar open on the
        // month of the filter's active interval, not on today's month.
        calendarView.setCurrentDate(selectedCalendarDay)
        val areExperimentalFeaturesEnabled =
            dateSelectorViewModel.featureConfigManager.isTimeRangeEnabled()
        val selectedInterval = requireValue(
            filterViewModel.getState()
        ).requireActiveInterval()
        // A partial-day interval is what decides whether the time-range label and view start out
        // visible.
        val showTimeRange = selectedInterval.isPartialDay
        binding.timeRangeViewWrapper.setVisibility(
            if (areExperimentalFeaturesEnabled) View.VISIBLE else View.GONE
        )
        binding.confrimationButtonWrapper.setVisibility(
            if (areExperimentalFeaturesEnabled) View.VISIBLE else View.GONE
        )
        val switchR = binding.collapseSheetSwitch
        // The values 0 and 8 are the View.VISIBLE and View.GONE constants, so this matches the
        // wrapper visibility above.
        switchR.setVisibility(if (areExperimentalFeaturesEnabled) 0 else 8)
        // Checked means the time range is collapsed: a full-day interval starts checked and a
        // partial-day one starts unchecked.
        switchR.setChecked(!showTimeRange)
        switchR.setOnCheckedChangeListener(DateSelectorCheckedListener(this, 0))
        val textView = binding.objectI
        textView.setVisibility(if (areExperimentalFeaturesEnabled && showTimeRange) 0 else 8)
        val timeRangeView = binding.timeRangeView
        timeRangeView.setVisibility(if (areExperimentalFeaturesEnabled && showTimeRange) 0 else 8)
        val fragmentManager = childFragmentManager
        // The time-range view opens its pickers through this child manager, so they follow this
        // dialog's lifecycle.
        timeRangeView.setClickFragmentManager(fragmentManager)
        // This call replaces the time-range view's selected interval with a template for the date;
        // the two lines after it restore the filter's active interval, so their order matters.
        updateIntervalForDate(selectedInterval.date)
        timeRangeView.selectedInterval = selectedInterval
        timeRangeView.updateLabel()

        binding.btnConfirm.setAnalyticsTag("confirm")
        binding.btnConfirm.setOnClickListener(DateConfirmListener(this))
        // Observing with viewLifecycleOwner stops the updates when this dialog's view is
        // destroyed, even though the view model outlives it.
        timeRangeViewModel.getStateLiveData().observe(
            viewLifecycleOwner,
            LiveDataObserverWrapper(DialogActionHandler(this, 1), 5)
        )
        val viewReferrer = requireValue(toolbarViewModel.getState()).mapToolbarMode.analyticsName
        val analyticsTracker = dateSelectorViewModel.analyticsManager
        val eventProperties: MutableMap<String, Any?> = LinkedHashMap()
        eventProperties["from_screen"] = "map"
        // When the toolbar mode has no analytics name, the filter-mode property is left out of the
        // event instead of being sent as null.
        if (viewReferrer != null) {
            eventProperties["from_screen_filter_mode"] = viewReferrer
        }
        analyticsTracker.addCommonProperties(eventProperties)
        analyticsTracker.sendTrackEvent("Viewed map_date_picker", eventProperties)
        // Expanding here shows the whole sheet at once rather than letting it open part way.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun showErrorDialog(titleResId: Int, messageResId: Int) {
        val dialog = dialog
        // The snackbar is attached to the dialog, so nothing is shown once the dialog has been
        // dismissed or has not yet appeared.
        if (dialog != null && dialog.isShowing) {
            showErrorSnackbarForDialog(
                StateError(titleResId, messageResId),
                SnackbarAction(R.string.room_activity_callback_action, null, DialogActionHandler(this, 0))
            )
        }
    }

    fun updateIntervalForDate(date: Date) {
        // With the time-range feature off, every time-range control is hidden and the interval is
        // left as it is.
        if (!dateSelectorViewModel.featureConfigManager.isTimeRangeEnabled()) {
            binding.confrimationButtonWrapper.setVisibility(View.GONE)
            binding.collapseSheetSwitch.setVisibility(View.GONE)
            binding.timeRangeViewWrapper.setVisibility(View.GONE)
            binding.objectI.setVisibility(View.GONE)
            binding.timeRangeView.setVisibility(View.GONE)
            return
        }
        // A workplace interval is looked up only when working hours are enabled, and a null
        // interval hides the time-range controls below.
        val interval: Interval? = if (dateSelectorViewModel.featureConfigManager.isWorkingHoursEnabled()) {
            dateSelectorViewModel.envoyAccountConfig.getWorkplaceInterval(null, date)
        } else {
            null
        }
        val intervalHasValue = interval != null
        val visibility = if (intervalHasValue) View.VISIBLE else View.GONE
        binding.timeRangeViewWrapper.setVisibility(visibility)
        binding.confrimationButtonWrapper.setVisibility(
            if (intervalHasValue) View.VISIBLE else View.GONE
        )
        val switch = binding.collapseSheetSwitch
        // Stays checked unless an interval exists and the switch was already off
        switch.setChecked(!intervalHasValue || switch.isChecked())
        binding.collapseSheetSwitch.setVisibility(
            if (intervalHasValue) View.VISIBLE else View.GONE
        )
        // All visibility changes above have already been applied, so an absent interval still
        // leaves the controls hidden.
        if (interval == null) {
            return
        }
        var templateIntervalDate = interval.date
        val isDateToday = isToday(templateIntervalDate)
        // For today the start is recomputed from the interval end, the interval date and the
        // current time rounded by startOfMinuteBlock with 15, so it cannot fall in the past.
        if (isDateToday) {
            templateIntervalDate = templateIntervalDate.rangeBetween(
                interval.endDate,
                templateIntervalDate,
                startOfMinuteBlock(Date(), 15)
            )
        }
        // The first reservation cached for this date, if present, supplies the default range;
        // otherwise a 15-long interval starting at the template date is used.
        val scheduleDate = scheduleViewModel.getScheduleDate(date)
        val dateIntervalStart = scheduleDate?.reservations
            ?.firstOrNull()?.startDate()
        val dateIntervalEnd = scheduleDate?.reservations
            ?.firstOrNull()?.endDate()
        val templateInterval =
            if (dateIntervalStart != null && dateIntervalEnd != null) {
                Interval(dateIntervalStart, dateIntervalEnd)
            } else {
                Interval(templateIntervalDate, 15)
            }
        val timeRangeView = binding.timeRangeView
        // The view's bounds are the computed start and the workplace interval's end, and startNow
        // is set for today only.
        timeRangeView.startOfDay = templateIntervalDate
        timeRangeView.endOfDay = interval.endDate
        timeRangeView.startNow = isDateToday
        timeRangeView.selectedInterval = templateInterval
        timeRangeView.updateLabel()
    }

    fun refreshSchedule(date: Date, forceRefresh: Boolean) {
        // Both ends of the month are checked, so a month that is only partly cached is fetched
        // again as a whole.
        val scheduleDate = scheduleViewModel.getScheduleDate(firstOfMonth(date))
        val scheduleDate2 = scheduleViewModel.getScheduleDate(endOfMonth(date))
        if (forceRefresh || scheduleDate == null || scheduleDate2 == null) {
            // The request always covers the full month of the given date, from its first day to
            // its last, whatever day was passed in.
            scheduleViewModel.onAction(
                FetchEmployeeRegistrationIntent(
                    startDate = firstOfMonth(date),
                    endDate = endOfMonth(date),
                    onSuccess = DateSelectorSupplier(this, 6),
                    onError = DateSelectorSupplier(this, 7),
                    onNetworkError = DateSelectorSupplier(this, 8),
                    onPreload = DateSelectorSupplier(this, 9)
                )
            )
        } else {
            // With both ends cached and no forced refresh, the calendar is repainted from the
            // stored schedule state without a request.
            refreshCalendarState()
        }
        // Runs whether or not a fetch was started, so the time-range controls reflect whatever
        // schedule data is cached at this moment.
        updateIntervalForDate(date)
    }

    fun refreshCalendarState() {
        val calendarView = binding.calendarView
        val scheduleState: ScheduleState = requireValue(
            scheduleViewModel.getScheduleLiveData()
        )
        // Every key of the schedule state's date map is cast to Date, so any key of another type
        // fails here with ClassCastException.
        calendarView.setScheduleDates(scheduleState.dateMap.mapKeys { it.key as Date }, emptyList(), false)
        binding.calendarView.updateAdapterItems()
        // The progress bar is hidden only after the adapter items are updated, so it stays visible
        // until the new schedule dates have been applied.
        binding.envoyProgress.setVisibility(View.GONE)
    }
}
