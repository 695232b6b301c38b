/*
 * Renders a reservation panel and routes its user events, with the constructor's kind deciding how
 * each incoming value is read. Kind 0 takes a ReservationComponentState and works in two passes.
 * The first pass runs one-shot effects such as snackbars, dialogs, navigation and button spinners.
 * The second pass, run only for some state types and only in the view-based layout, rebuilds the
 * status texts, the all-day row, the time range view and the footer buttons. Kinds 1 and 2 react
 * to scheduling and time-range states, kinds 3 and 4 forward dialog button clicks, kind 5 forwards
 * the all-day switch, and any other kind opens the time range dialog. Every branch reads the
 * shared ViewHolder (binding, view models, fragment, activity) and casts the untyped value to the
 * type its kind expects, so a value of the wrong type fails with a ClassCastException.
 */
package reservation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

import app.models.parcelable.isCheckedIn
import app.toolbar.ButtonStyle
import app.ui.home.CheckInActionMenuFragment
import app.ui.home.Direction
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.screens.web.WebActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyChip
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import component.ViewHolder
import app.core.DialogButton
import app.core.DialogHelper
import app.core.SnackbarAction
import core.UiHelpers
import app.databinding.ScheduleBinding
import dialogs.TimeRangeDialog
import document.DocumentLauncher
import extensions.IntervalFormatter
import app.models.convert.ScheduleDateExtensions
import app.dateselector.DateSelectorCheckedListener
import mapnav.MapArgumentsCache
import model.CheckInCard
import model.DialogType
import scheduling.ActionSchedulingFragmentToDeskFragment
import scheduling.CalendarSelectionMode
import scheduling.LoadCalendarDateIntent
import schedule.LoadingStateIntent
import scheduling.SchedulingState
import schedule.SchedulingStateType
import text.StringResources
import app.listeners.TimeRangeState
import timerange.TimeRangeStateType
import app.core4.DateHelpers
import app.core4.IntervalUtils
import utils.NavigationUtils
import utils.StateFlows

import timber.log.Timber

import java.util.Date
import java.util.Locale

/**
 * Implements (Any?) -> Unit so that one class can act as the callback for several sources. kind is
 * fixed for each instance and decides how invoke interprets its argument: kind 2 expects a
 * TimeRangeState and kind 5 a Boolean, for example. Every kind outside 0..5 falls to the
 * time-range dialog branch, which expects a TimeRangeView.
 */
class ReservationStateHandler(private val holder: ViewHolder, private val kind: Int) :
    (Any?) -> Unit {

    /**
     * Reacts to a SchedulingState by the ordinal of its type. Ordinal 4 clears the holder's
     * selection and sends a DateChangeIntent with the state's date. Ordinal 8 shows the
     * reservation panel only in single-selection mode, and ordinal 13 sends a DateRefreshIntent.
     * After that, in the view-based layout, it swaps the loading view and the content according to
     * whether the type is LOADING_CALENDAR_DATE.
     */
    private fun handleSchedulingState(value: Any?) {
        val state = value as SchedulingState
        // The branches match raw ordinals, so reordering the entries of SchedulingStateType
        // changes which branch runs without any compile error.
        val ordinal = state.type.ordinal
        val binding = holder.binding as ScheduleBinding
        val viewModel = holder.reservationViewModel as ReservationComponentViewModel
        val date = state.date
        when (ordinal) {
            4 -> {
                holder.resetSelection()
                // The selection is cleared before this check, so a date change that arrives
                // without a date still loses the selection and then throws instead of sending a
                // null date.
                if (date == null) {
                    throw IllegalStateException("${Date::class.java} is not found.")
                }
                viewModel.handleAction(DateChangeIntent(date))
            }
            8 -> {
                // Any other selection mode, including a null one, hides the panel with GONE, so it
                // takes no layout space.
                val singleSelection = state.selectionMode == CalendarSelectionMode.SINGLE_SELECTION
                val reservationComponentLayout: View = binding.reservationComponentLayout as NestedScrollView
                reservationComponentLayout.visibility = if (singleSelection) View.VISIBLE else View.GONE
            }
            // Unlike ordinal 4, this branch does not check the date, so a null date is passed to
            // DateRefreshIntent as it is.
            13 -> viewModel.handleAction(DateRefreshIntent(date))
        }
        // The flag is evaluated for every state type, not only the ones handled above. Any state
        // other than LOADING_CALENDAR_DATE therefore shows the content and hides the loading view.
        val loading = state.type == SchedulingStateType.LOADING_CALENDAR_DATE
        // The same pair of checks guards every direct view update in this class. When either
        // compose or mobile schedule queries is enabled, these views are left untouched.
        if (!viewModel.isComposeEnabled() && !viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            binding.contentLayout.visibility = if (!loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Handles only INTERVAL_SELECTED and ignores every other type. In the view-based layout it
     * writes the interval into the time range view, refreshes the label and enables the action
     * button only when the pick clashes with no existing reservation. In the other layouts it
     * forwards a TimeRangeUpdatedIntent to the view model.
     */
    private fun handleTimeRange(value: Any?) {
        val state = value as TimeRangeState
        when (state.type) {
            TimeRangeStateType.INTERVAL_SELECTED -> {
                val viewModel = holder.reservationViewModel as ReservationComponentViewModel
                val interval = state.interval
                if (!viewModel.isComposeEnabled() && !viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
                    val binding = holder.binding as ScheduleBinding
                    val timeRangeView = binding.timeRangeView as TimeRangeView
                    // The label is refreshed after the interval is assigned, so it shows the new
                    // selection.
                    timeRangeView.selectedInterval = interval
                    timeRangeView.updateLabel()
                    // mapNotNull drops reservations that have no interval, so those reservations
                    // never disable the button. For example, with bookings at 9:00–10:00 and one
                    // without an interval, only 9:00–10:00 is checked against the pick.
                    val bookedIntervals = viewModel.getReservations().mapNotNull { it.interval() }
                    // the selection can only be booked when it overlaps none of the existing reservations
                    val enabled = bookedIntervals.none { IntervalUtils.overlaps(it, interval) }
                    (binding.actionButton as EnvoyButton).isEnabled = enabled
                } else {
                    // In compose or schedule-query mode the view model owns the selected interval,
                    // so the views above are not written here.
                    viewModel.handleAction(TimeRangeUpdatedIntent(interval))
                }
            }
            else -> {}
        }
    }

    /**
     * The value for kind 5 must be a non-null Boolean. A null or any other type makes the cast
     * throw before the intent is sent.
     */
    private fun handleAllDayToggle(value: Any?) {
        val checked = value as Boolean
        (holder.reservationViewModel as ReservationComponentViewModel).handleAction(AllDayToggledIntent(checked))
    }

    /**
     * Single entry point for every source. Kind 0 carries most of the logic, and the other kinds
     * delegate to the helpers above or build one intent each.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as ReservationComponentState
                // The scheduling view model may be absent. Every call on it uses ?. and is skipped
                // when it is null, which means ordinals 5 and 16 then send nothing to it.
                val schedulingViewModel = holder.schedulingViewModel as SchedulingViewModel?
                val fragment = holder.fragment as SchedulingFragment
                val binding = holder.binding as ScheduleBinding
                val viewModel = holder.reservationViewModel as ReservationComponentViewModel
                val activity = holder.activity as EnvoyActivity
                val desk = state.desk
                val date = state.date

                // First pass: the one-shot effect for each state type ordinal. Many branches end
                // with resetSelection so that the holder's pending selection is cleared once the
                // outcome has been shown. Like the scheduling handler, this depends on the order
                // of the enum entries.
                when (state.type.ordinal) {
                    1 -> {
                        val error = state.error
                        val action = error?.action
                        // The snackbar gets an action only when the error exists and carries an
                        // action of its own. Otherwise snackbarAction is null.
                        val snackbarAction = if (error != null && action != null) {
                            SnackbarAction(2132019055, null, action, 6)
                        } else {
                            null
                        }
                        UiHelpers.showErrorSnackbar(fragment, error, snackbarAction,
                            if (error != null && error.action != null) -2 else 5000, 24)
                        holder.resetSelection()
                    }
                    2 -> {
                        (binding.timeRangeLayout as ConstraintLayout).visibility =
                            if (!state.allDayToggled) View.VISIBLE else View.GONE
                    }
                    3 -> {
                        // The dialog's only button has an empty handler, so dismissing it does
                        // nothing beyond closing. The selection is cleared right after the dialog
                        // is shown, not when it closes.
                        DialogHelper.showAlertDialog(activity, 2132018946, 2132018939, DialogButton(2132018949) {}, null, 48)
                        holder.resetSelection()
                    }
                    4 -> {
                        val title = activity.getString(2132019153)
                        // getLocationName(null) is called with no location id, unlike the rebuild
                        // below, which passes the first reservation's locationId.
                        val message = activity.getString(2132017404, viewModel.getLocationName(null))
                        UiHelpers.showActivitySnackbar(activity, title, message, null, 2131231433, 0, 0, 52)
                        holder.resetSelection()
                    }
                    5 -> {
                        val title = activity.getString(2132019153)
                        val message = activity.getString(2132017404, viewModel.getLocationName(null))
                        UiHelpers.showActivitySnackbar(activity, title, message, null, 2131231433, 0, 0, 52)

                        // Ordinal 5 shows the same snackbar as ordinal 4 and then tells the
                        // scheduling view model to reload. With schedule queries it sends a
                        // LoadCalendarDateIntent for state.date. Otherwise it sends
                        // LoadingStateIntent(false), the counterpart of the true sent for ordinal
                        // 16. This type does not clear the selection.
                        if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
                            schedulingViewModel?.submitInvite(LoadCalendarDateIntent(date, true))
                        } else {
                            schedulingViewModel?.submitInvite(LoadingStateIntent(false))
                        }
                    }
                    7 -> {
                        // Without a desk, the message gets an empty desk name instead of failing.
                        // The date string and the time string are both taken from state.date.
                        val deskName = desk?.deskName ?: ""
                        val dateString = DateHelpers.formatDate(date)
                        val timeString = DateHelpers.formatTime(date)

                        val title: String = activity.getString(2132019153)

                        val body = activity.getString(2132017660, deskName, dateString, timeString)

                        UiHelpers.showActivitySnackbar(activity, title, body, null, 2131231433, 0, 0, 52)
                        holder.resetSelection()
                    }
                    // Opens the floor map when the reservation's desk has a non-blank floor plan
                    // URL. Otherwise it opens the desk screen for state.desk, but only when a
                    // NavController exists. HandledIntent is sent in every case, including when no
                    // navigation happened.
                    8 -> {
                        val reservation = state.reservation
                        val floorPlanUrl = reservation?.desk?.floorPlanUrl
                        val navController = holder.navController as NavController?
                        if (floorPlanUrl != null && !floorPlanUrl.isBlank()) {
                            var interval = reservation?.interval()
                            val allDay = reservation != null &&
                                reservation.isAllDay(viewModel.getIntervalForDate(viewModel.getSelectedDate()))
                            // Falls back to Interval(state.date) when hourly booking is off, the
                            // reservation is all-day, or it has no interval. For example, with
                            // hourly booking on, a 9:00–12:00 reservation that is not all-day
                            // keeps 9:00–12:00; the same reservation with hourly booking off uses
                            // the date-based Interval.
                            if (!viewModel.featureConfigManager.isHourlyBookingEnabled() || allDay || interval == null) {
                                interval = Interval(state.date)
                            }
                            val employee = state.employeeListModel?.employee
                            // A missing map entry type throws before anything is cached or
                            // navigated.
                            val type = state.mapEntryType
                                ?: throw IllegalStateException("${MapEntryType::class.java} is not found.")
                            val arguments = MapNavigationArguments(interval, state.scheduleDate, type,
                                state.reservation, employee, "schedule")
                            // The arguments are cached before navigating and are also passed in
                            // the bundle under "mapNavArgs". The cache is written even when there
                            // is no NavController to navigate with.
                            MapArgumentsCache.store(arguments)
                            if (navController != null) {
                                NavigationUtils.navigate(navController, 2131362033, bundleOf("mapNavArgs" to arguments), 4)
                            }
                        } else if (navController != null) {
                            // A desk is required only on this path. The map path above never reads
                            // state.desk.
                            if (desk == null) {
                                throw IllegalStateException("${Desk::class.java} is not found.")
                            }
                            NavigationUtils.navigateSafely(navController, ActionSchedulingFragmentToDeskFragment(desk, date))
                        }
                        viewModel.handleAction(HandledIntent)
                    }
                    9 -> {
                        // Both the check-in card and the child fragment manager are required, and
                        // either one missing throws before the dialog is built.
                        val card = state.checkedInCard
                            ?: throw IllegalStateException("${CheckInCard::class.java} is not found.")
                        val fragmentManager = fragment.childFragmentManager
                            ?: throw IllegalStateException("${FragmentManager::class.java} is not found.")
                        val direction = Direction.SCHEDULE
                        val bundle = Bundle()
                        // The dialog receives the direction under EXTRA_MODE and the card under
                        // EXTRA_CARD. Style 0 is DialogFragment.STYLE_NORMAL, combined with a
                        // custom theme resource.
                        bundle.putSerializable("EXTRA_MODE", direction)
                        bundle.putParcelable("EXTRA_CARD", card)
                        val dialog = CheckInActionMenuFragment()
                        dialog.setStyle(0, 2132083001)
                        dialog.arguments = bundle
                        // The dialog is shown under the tag "CheckInActionMenuDialog" in the
                        // fragment's child manager, so it is tied to the fragment's lifecycle, and
                        // then HandledIntent is sent.
                        dialog.show(fragmentManager, "CheckInActionMenuDialog")
                        viewModel.handleAction(HandledIntent)
                    }
                    12 -> {
                        val title = activity.getString(2132017908)
                        // Uses the state's inviteErrorMessage as the body, so a null message shows
                        // the title alone, as far as showFragmentSnackbar allows.
                        UiHelpers.showFragmentSnackbar(fragment, title, state.inviteErrorMessage, null, 2131231446, 5000, 0, 36)
                        holder.resetSelection()
                    }
                    // Ordinals 13, 14 and 15 put a spinner on the button being acted on and
                    // disable the other buttons, which blocks a second tap while the request runs.
                    // These types return before the rebuild, which would otherwise reset the
                    // spinner.
                    13 -> with(binding.actionButton as EnvoyButton) {
                        isEnabled = false
                        showProgressSpinner = true
                    }
                    // Ordinal 14 puts the spinner on cancel and also disables confirm. Ordinal 15
                    // below is the mirror image.
                    14 -> with(binding.cancelButton) {
                        isEnabled = false
                        showProgressSpinner = true

                        binding.confirmButton.isEnabled = false
                    }
                    15 -> with(binding.confirmButton) {
                        isEnabled = false
                        showProgressSpinner = true

                        binding.cancelButton.isEnabled = false
                    }
                    // Only asks the scheduling view model to enter its loading state. Nothing is
                    // shown here and the rebuild is skipped.
                    16 -> schedulingViewModel?.submitInvite(LoadingStateIntent(true))
                    19 -> {
                        // Starts from the formatted date alone. When a display interval exists,
                        // the date and the formatted interval (not marked all-day) are joined
                        // through a format resource, and the result replaces the date-only text.
                        var interval = DateHelpers.formatDate(date)
                        val displayInterval = state.displayInterval
                        if (displayInterval != null) {
                            val localDateString = activity.getString(2132017466, interval,
                                IntervalFormatter.format(activity.resources, false, displayInterval))
                            if (localDateString != null) {
                                interval = localDateString
                            }
                        }

                        val title: String = activity.getString(2132019153)

                        val body = activity.getString(2132019071, interval)

                        UiHelpers.showActivitySnackbar(activity, title, body, null, 2131231433, 0, 0, 52)
                        holder.resetSelection()
                    }
                    // Clears the selection and then falls through to the rebuild, since 21 is one
                    // of the listed types.
                    21 -> holder.resetSelection()
                    22 -> {
                        // Opens the web screen only when the device reports the
                        // android.software.webview feature. Without it, ScreenEvent goes to the
                        // view model instead. A missing URL throws only on the WebView path.
                        if (activity.packageManager.hasSystemFeature("android.software.webview")) {
                            val url = state.url
                                ?: throw IllegalStateException("${String::class.java} is not found.")
                            WebActivity.startForResult(fragment, 9421, url, true)
                        } else {
                            viewModel.handleAction(ScreenEvent)
                        }
                    }
                    23 -> {
                        val document = state.userDocument
                        // A missing document or a missing templateId throws. document.id is passed
                        // with ?. even though document is known to be non-null at this point.
                        val documentTemplateId = document?.templateId
                            ?: throw IllegalStateException("${String::class.java} is not found.")

                        DocumentLauncher.launch(fragment, documentTemplateId, document?.id)
                    }
                    else -> {}
                }

                // only these state types refresh the reservation panel
                when (state.type.ordinal) {
                    // Excluded types return here, so their first-pass effects are kept. Ordinal
                    // 13, for example, puts a spinner on the action button, and several footer
                    // branches below set showProgressSpinner back to false. Types 2, 5, 8, 9,
                    // 13–16, 20 and 23 never reach the rebuild.
                    0, 1, 3, 4, 6, 7, 10, 11, 12, 17, 18, 19, 21, 22 -> {}
                    else -> return
                }

                // The rebuild writes views directly, so it runs only in the view-based layout.
                // With compose or schedule queries enabled, only the first-pass effects apply.
                if (viewModel.isComposeEnabled()) {
                    return
                }
                val featureConfigManager = viewModel.featureConfigManager
                if (featureConfigManager.isMobileScheduleQueriesEnabled()) {
                    return
                }

                val stateScheduleDate = state.scheduleDate
                val selectedDate = state.date
                // Prefers the schedule date carried by the state and otherwise looks it up in the
                // calendar for the selected date. It can still be null, which is why most checks
                // below test it first.
                val scheduleDate = stateScheduleDate ?: viewModel.getScheduleCalendar().scheduleDateFor(selectedDate)
                val reservations = viewModel.getReservations()
                // The delegated booker comes only from the state's own schedule date, never from
                // the calendar fallback.
                val delegatedBooker = stateScheduleDate?.delegatedBooker
                val currentInterval = viewModel.getIntervalForDate(viewModel.getSelectedDate())
                // Only the first reservation drives the texts below. Any others matter only as
                // greyed-out intervals in the time range view.
                val reservation = reservations.firstOrNull()
                var locationName: CharSequence? = viewModel.getLocationName(reservation?.locationId)
                val hourlyBooking = featureConfigManager.isHourlyBookingEnabled()
                val deskBooking = featureConfigManager.isDeskBookingEnabled()
                val signedInMethod = scheduleDate?.registrationInvite?.signedInMethod

                // The title joins the day label and the formatted date through one format
                // resource.
                binding.dateTitle.text = activity.getString(2132017466,
                    DateHelpers.formatDayLabel(activity, selectedDate),
                    DateHelpers.formatDate(selectedDate))

                // null when there is no sign-in method. A non-null value takes precedence in
                // several status branches below.
                val signedInText = if (signedInMethod != null) StringResources.capitalizeWords(signedInMethod) else null

                val chip = binding.documentStatusChip as EnvoyChip
                // Every optional view is hidden first, so the branches below only switch on what
                // applies. A view shown for the previous state would otherwise stay visible.
                chip.visibility = View.GONE
                val statusText = binding.statusText
                statusText.visibility = View.GONE
                val detailText = binding.detailText
                detailText.visibility = View.GONE
                val intervalText = binding.intervalText
                intervalText.visibility = View.GONE
                binding.divider.visibility = View.GONE
                val mapButton: View = binding.mapButton as ImageButton
                mapButton.visibility = View.GONE
                val allDayLayout: View = binding.allDayLayout as ConstraintLayout
                allDayLayout.visibility = View.GONE
                (binding.timeRangeLayout as ConstraintLayout).visibility = View.GONE

                val reservationInterval = reservation?.interval()
                // Three outcomes: the formatted interval (all-day when the reservation covers the
                // selected date's interval) when the reservation has one, a fixed string for a
                // reservation without an interval, and null when there is no reservation.
                val intervalLabel: String? = if (reservation != null && reservationInterval != null) {
                    IntervalFormatter.format(activity.resources,
                        reservation.isAllDay(viewModel.getIntervalForDate(viewModel.getSelectedDate())),
                        reservationInterval)
                } else if (reservation != null) {
                    activity.getString(2132017212)
                } else {
                    null
                }

                val delegatedInvite = if (delegatedBooker != null) {
                    activity.getString(2132017456, delegatedBooker.name)
                } else {
                    null
                }

                // Joins with " | " only when both parts exist. For example, a label "9:00–12:00"
                // plus a delegated booker gives "9:00–12:00 | <booker text>"; otherwise whichever
                // part is non-null is used, or null.
                var combinedText: String? = if (intervalLabel != null && delegatedBooker != null) {
                    "$intervalLabel | $delegatedInvite"
                } else {
                    intervalLabel ?: delegatedInvite
                }

                val deskName = reservation?.desk?.deskName
                val floorName = reservation?.desk?.floorName
                // Built from the first reservation's desk, its floor and the original location
                // name. It is computed before locationName is reassigned, so later reassignments
                // do not change it.
                val spaceText = StringResources.getHtml(activity, 2132017661, deskName, floorName, locationName)
                // Only an explicit false counts as awaiting approval. A null hasDocumentApproval,
                // or a null schedule date, means not awaiting.
                val awaitingDocument = if (scheduleDate != null) scheduleDate.hasDocumentApproval == false else false

                var statusMessage: CharSequence? = null
                // The labelled run lets branches leave with return@status and still reach the text
                // updates after the block. A plain return would exit invoke and leave the texts
                // unset.
                run status@{
                    // awaitingDocument is true only when scheduleDate is non-null, so the !! here
                    // does not throw. Only the first user document is considered.
                    if (awaitingDocument && scheduleDate!!.userDocumentList.isNotEmpty()) {
                        val userDocument = scheduleDate.userDocumentList.first()
                        val expirationDate = scheduleDate.documentExpiresAt
                        chip.visibility = View.VISIBLE
                        // The chip is display-only: not clickable and disabled. Its text color is
                        // set first and overridden only for "new".
                        chip.isClickable = false
                        chip.isEnabled = false
                        chip.setTextColor(chip.resources.getColor(2131099772, null))
                        // A status outside these four strings leaves the chip visible with
                        // whatever text and background it already had.
                        when (userDocument.status) {
                            "denied" -> {
                                chip.text = chip.resources.getString(2132019222)
                                chip.chipBackgroundColor = ColorStateList.valueOf(chip.resources.getColor(2131099704, null))
                            }
                            "review" -> {
                                chip.text = chip.resources.getString(2132019224)
                                chip.chipBackgroundColor = ColorStateList.valueOf(chip.resources.getColor(2131099704, null))
                            }
                            "new" -> {
                                chip.text = chip.resources.getString(2132019222)
                                chip.setTextColor(chip.resources.getColor(2131099760, null))
                                chip.chipBackgroundColor = ColorStateList.valueOf(chip.resources.getColor(2131099708, null))
                            }
                            "approved" -> {
                                chip.text = chip.resources.getString(2132017228)
                                // An approved document gets one background color without an
                                // expiration date and another when one is set.
                                chip.chipBackgroundColor = if (expirationDate == null) {
                                    ColorStateList.valueOf(chip.resources.getColor(2131099696, null))
                                } else {
                                    ColorStateList.valueOf(chip.resources.getColor(2131099704, null))
                                }
                            }
                        }
                        // The document status replaces the interval line and the location line, so
                        // only the chip and this message remain.
                        combinedText = null
                        // "denied" and "review" use HTML-formatted resources. Every other status,
                        // including "approved" and "new", uses a plain format string. In every
                        // case the document title is lowercased with the default locale.
                        statusMessage = when (userDocument.status) {
                            "denied" -> StringResources.getHtml(activity, 2132019229,
                                userDocument.title.lowercase(Locale.getDefault()))
                            "review" -> StringResources.getHtml(activity, 2132019232,
                                userDocument.title.lowercase(Locale.getDefault()))
                            else -> activity.getString(2132019231, userDocument.title.lowercase(Locale.getDefault()))
                        }
                        locationName = null
                    } else if (!(scheduleDate != null && ScheduleDateExtensions.isBlocked(scheduleDate))) {
                        val preregistrationLink = scheduleDate?.registrationInvite?.preregistrationLink
                        // A preregistration link changes the message only for today or tomorrow.
                        // For example, a link on a date two days ahead still goes through the
                        // normal today, past and future checks below.
                        if (preregistrationLink == null ||
                            !DateHelpers.isToday(selectedDate) && !DateHelpers.isTomorrow(selectedDate)) {
                            if (DateHelpers.isToday(selectedDate)) {
                                // This branch covers no reservation, no schedule date, or an
                                // unavailable date. Only a reservation on an available date goes
                                // to the reservation branch.
                                if (reservation == null || scheduleDate == null || !scheduleDate.available) {
                                    // The checks run in order: a sign-in method first, then an
                                    // invite that is checked in, then an invite not checked in on
                                    // an available date, then any invite not checked in. Only the
                                    // final fallback clears the interval and location lines.
                                    if (scheduleDate != null && ScheduleDateExtensions.hasCheckedIn(scheduleDate) && signedInText != null) {
                                        statusMessage = activity.getString(2132019045, signedInText)
                                        holder.setCheckInState(true)
                                    } else if (scheduleDate != null && ScheduleDateExtensions.hasInvite(scheduleDate) &&
                                        ScheduleDateExtensions.hasCheckedIn(scheduleDate)) {
                                        statusMessage = activity.getString(2132017403)
                                        holder.setCheckInState(true)
                                    } else if (scheduleDate != null && ScheduleDateExtensions.hasInvite(scheduleDate) &&
                                        !ScheduleDateExtensions.hasCheckedIn(scheduleDate) && scheduleDate.available) {
                                        statusMessage = activity.getString(2132017401)
                                    } else if (scheduleDate != null && ScheduleDateExtensions.hasInvite(scheduleDate) &&
                                        !ScheduleDateExtensions.hasCheckedIn(scheduleDate)) {
                                        statusMessage = activity.getString(2132019044, locationName)
                                    } else {
                                        statusMessage = StringResources.getHtml(activity, 2132019052)
                                        combinedText = null
                                        locationName = null
                                    }
                                } else {
                                    // When check-in is offered and the reservation is not yet
                                    // checked in, the prompt is shown with the space text as the
                                    // detail line, and the later checks are skipped.
                                    if (viewModel.isCheckInAvailable()) {
                                        if (!Reservation.isCheckedIn(reservation)) {
                                            statusMessage = activity.getString(2132017401)
                                            locationName = spaceText
                                            return@status
                                        }
                                    }
                                    // All three outcomes here call setCheckInState(true) and show
                                    // the space text as the detail line.
                                    if (Reservation.isCheckedIn(reservation) && signedInText != null) {
                                        statusMessage = activity.getString(2132019045, signedInText)
                                        holder.setCheckInState(true)
                                    } else if (Reservation.isCheckedIn(reservation)) {
                                        statusMessage = activity.getString(2132017403)
                                        holder.setCheckInState(true)
                                    } else {
                                        statusMessage = activity.getString(2132019289)
                                        holder.setCheckInState(true)
                                    }
                                    locationName = spaceText
                                }
                            } else if (DateHelpers.isPast(selectedDate)) {
                                if (scheduleDate != null && ScheduleDateExtensions.isBlocked(scheduleDate)) {
                                    statusMessage = if (locationName != null) {
                                        StringResources.getHtml(activity, 2132019042, locationName)
                                    } else {
                                        activity.getString(2132018920)
                                    }
                                    holder.setCheckInState(false)
                                    combinedText = null
                                    locationName = null
                                } else {
                                    if (reservation != null && Reservation.isCheckedIn(reservation) && signedInText != null) {
                                        statusMessage = activity.getString(2132019045, signedInText)
                                        holder.setCheckInState(true)
                                        locationName = spaceText
                                        return@status
                                    }
                                    if (reservation != null && Reservation.isCheckedIn(reservation)) {
                                        statusMessage = activity.getString(2132017403)
                                        holder.setCheckInState(true)
                                        locationName = spaceText
                                        return@status
                                    }
                                    if (scheduleDate != null && ScheduleDateExtensions.hasInvite(scheduleDate) &&
                                        !ScheduleDateExtensions.hasCheckedIn(scheduleDate)) {
                                        statusMessage = activity.getString(2132019043)
                                    } else if (scheduleDate != null && ScheduleDateExtensions.hasCheckedIn(scheduleDate)) {
                                        statusMessage = activity.getString(2132017403)
                                        holder.setCheckInState(true)
                                    } else {
                                        statusMessage = activity.getString(2132018911)
                                        combinedText = null
                                        locationName = null
                                    }
                                }
                            } else if (!DateHelpers.isFuture(selectedDate)) {
                                statusMessage = null
                                combinedText = null
                                locationName = null
                            } else if (!viewModel.isBookable(selectedDate)) {
                                statusMessage = activity.getString(2132018911)
                                locationName = activity.getString(2132019073,
                                    DateHelpers.formatFullDate(activity, viewModel.getBookableUntil()))
                                combinedText = null
                            } else {
                                // Future bookable dates: a checked-in reservation with a sign-in
                                // method returns early with the space text. Otherwise a sign-in
                                // method alone, an invite, or an existing reservation decides the
                                // message.
                                if (reservation != null && Reservation.isCheckedIn(reservation) && signedInText != null) {
                                    statusMessage = activity.getString(2132019045, signedInText)
                                    holder.setCheckInState(true)
                                    locationName = spaceText
                                    return@status
                                }
                                if (signedInText != null) {
                                    statusMessage = activity.getString(2132019045, signedInText)
                                    holder.setCheckInState(true)
                                } else if (reservation == null) {
                                    if (scheduleDate != null && ScheduleDateExtensions.hasInvite(scheduleDate)) {
                                        statusMessage = activity.getString(2132019044, locationName)
                                    } else {
                                        statusMessage = StringResources.getHtml(activity, 2132019052)
                                        combinedText = null
                                        locationName = null
                                    }
                                } else {
                                    // The message is formatted with the original location name
                                    // before locationName is switched to the space text, so the
                                    // status line and the detail line show different text.
                                    statusMessage = activity.getString(2132019044, locationName)
                                    locationName = spaceText
                                }
                            }
                        } else {
                            // Today or tomorrow with a preregistration link shows the
                            // preregistration message with the location. The other lines keep
                            // their earlier values.
                            statusMessage = StringResources.getHtml(activity, 2132019027, locationName)
                        }
                    } else {
                        // Blocked dates name the location when it is known and otherwise use a
                        // fixed string. The detail line always becomes a fixed string and check-in
                        // is marked false.
                        statusMessage = if (locationName != null) {
                            StringResources.getHtml(activity, 2132019042, locationName)
                        } else {
                            activity.getString(2132018920)
                        }
                        locationName = activity.getString(2132019195)
                        holder.setCheckInState(false)
                        combinedText = null
                    }
                }

                statusText.text = statusMessage
                // Each line is shown only when its text is non-empty, so a null text and an empty
                // text both hide the view.
                statusText.visibility = if (!statusMessage.isNullOrEmpty()) View.VISIBLE else View.GONE

                detailText.text = locationName
                detailText.visibility = if (!locationName.isNullOrEmpty()) View.VISIBLE else View.GONE

                intervalText.text = combinedText
                intervalText.visibility = if (!combinedText.isNullOrEmpty()) View.VISIBLE else View.GONE

                val inviteType = state.inviteType
                // The all-day row can appear only with hourly booking, an unscheduled invite type
                // and a pending invite. Any check-in, invite or sign-in on the schedule date hides
                // it, so the switch shows only for a date with none of these.
                if (hourlyBooking && inviteType == InviteType.UNSCHEDULED && viewModel.isInvitePending()) {
                    val checkedInOrInvited = scheduleDate != null && ScheduleDateExtensions.hasCheckedIn(scheduleDate) ||
                        scheduleDate != null && ScheduleDateExtensions.hasInvite(scheduleDate)
                    val signedIn = scheduleDate != null && ScheduleDateExtensions.isSignedIn(scheduleDate)
                    val scheduleDay = scheduleDate?.date
                    if (scheduleDate != null && scheduleDay != null && DateHelpers.isToday(scheduleDay) &&
                        ScheduleDateExtensions.hasInvite(scheduleDate) && !ScheduleDateExtensions.hasCheckedIn(scheduleDate)) {
                        allDayLayout.visibility = View.GONE
                    } else if (signedIn) {
                        allDayLayout.visibility = View.GONE
                    } else if (checkedInOrInvited) {
                        allDayLayout.visibility = View.GONE
                    } else {
                        allDayLayout.visibility = View.VISIBLE
                        val allDaySwitch = binding.allDaySwitch as SwitchCompat
                        // isChecked is assigned before the listener is replaced. The assignment
                        // therefore reaches only the listener left from an earlier rebuild, if
                        // there is one, and not the new one.
                        allDaySwitch.isChecked = state.allDayToggled
                        allDaySwitch.setOnCheckedChangeListener(DateSelectorCheckedListener(holder, 1))
                    }
                } else {
                    allDayLayout.visibility = View.GONE
                }

                // The time range view is configured in this order: the fragment manager for its
                // clicks, the booked intervals greyed out, startNow for today, the day bounds, a
                // 15-minute span and then the first free interval.
                if (featureConfigManager.isHourlyBookingEnabled()) {
                    val fragmentManager = fragment.childFragmentManager
                        ?: throw IllegalStateException("${FragmentManager::class.java} is not found.")
                    val timeRangeView = binding.timeRangeView as TimeRangeView
                    timeRangeView.clickFragmentManager = fragmentManager
                    val selectedDay = viewModel.getSelectedDate()
                    val bookedIntervals = viewModel.getReservations().mapNotNull { it.interval() }
                    timeRangeView.greyedOutIntervals = bookedIntervals
                    timeRangeView.startNow = DateHelpers.isToday(selectedDay)
                    val dayInterval = viewModel.getIntervalForDate(viewModel.getSelectedDate())
                    // today's range starts at the next quarter hour once its start has passed
                    val startOfDay = if (dayInterval != null && DateHelpers.isToday(dayInterval.date) &&
                        dayInterval.date.compareTo(Date()) < 0) {
                        DateHelpers.roundUpToMinutes(Date(), 15)
                    } else if (dayInterval != null) {
                        // Otherwise the interval's own start is used when present, and the start
                        // of the selected day when it is not. The end at the next step falls back
                        // the same way to the end of the selected day.
                        dayInterval.start ?: DateHelpers.startOfDay(selectedDay)
                    } else {
                        DateHelpers.startOfDay(selectedDay)
                    }
                    timeRangeView.startOfDay = startOfDay
                    timeRangeView.endOfDay = dayInterval?.endDate ?: DateHelpers.endOfDay(selectedDay)
                    timeRangeView.span = 15
                    // The selection is derived from the properties assigned just above, so those
                    // assignments must come first. A pick is made on every rebuild, which replaces
                    // whatever the user chose before.
                    timeRangeView.selectedInterval = DateHelpers.firstAvailableInterval(
                        timeRangeView.startOfDay,
                        timeRangeView.endOfDay,
                        timeRangeView.greyedOutIntervals,
                        timeRangeView.startNow,
                        timeRangeView.span
                    )
                    timeRangeView.updateLabel()
                }

                val scheduleDay = scheduleDate?.date
                // Clears the holder's selection on every rebuild, before the footer is laid out.
                holder.resetSelection()

                val documentPending = if (scheduleDate != null) scheduleDate.hasDocumentApproval == false else false

                val cancelButton = binding.cancelButton
                val confirmButton = binding.confirmButton
                val footerView: View = binding.footerLayout as ConstraintLayout
                val actionButton = binding.actionButton as EnvoyButton

                // The document footer shows the action button only for "new" or "denied", with its
                // own text for "denied". Confirm, cancel and map are hidden, and the footer stays
                // visible.
                if (documentPending && scheduleDate!!.userDocumentList.isNotEmpty()) {
                    val userDocument = scheduleDate.userDocumentList.first()
                    val actionable = userDocument.status == "new" || userDocument.status == "denied"
                    actionButton.text = if (userDocument.status == "denied") {
                        activity.getString(2132019225)
                    } else {
                        activity.getString(2132019233)
                    }
                    actionButton.isEnabled = true
                    actionButton.visibility = if (actionable) View.VISIBLE else View.GONE
                    footerView.visibility = View.VISIBLE
                    confirmButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                    mapButton.visibility = View.GONE
                } else if (scheduleDate != null && ScheduleDateExtensions.isBlocked(scheduleDate)) {
                    actionButton.visibility = View.GONE
                    footerView.visibility = View.GONE
                    confirmButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                    mapButton.visibility = View.GONE
                } else {
                    val preregistrationLink = scheduleDate?.registrationInvite?.preregistrationLink
                    // With a preregistration link, today shows a single accent action button and
                    // tomorrow shows a confirm and cancel pair. Both cases return from invoke, so
                    // the invite-type footer below is skipped. Other days fall through to it.
                    if (preregistrationLink != null) {
                        if (scheduleDay != null && DateHelpers.isToday(scheduleDay)) {
                            actionButton.style = ButtonStyle.ACCENT_CTA
                            actionButton.text = activity.getString(2132017913)
                            actionButton.isEnabled = true
                            actionButton.visibility = View.VISIBLE
                            actionButton.showProgressSpinner = false
                            footerView.visibility = View.GONE
                            confirmButton.visibility = View.GONE
                            cancelButton.visibility = View.GONE
                            mapButton.visibility = View.GONE
                            return
                        }
                        if (scheduleDay != null && DateHelpers.isTomorrow(scheduleDay)) {
                            actionButton.visibility = View.GONE
                            footerView.visibility = View.VISIBLE
                            confirmButton.visibility = View.VISIBLE
                            confirmButton.text = activity.getString(2132017913)
                            cancelButton.visibility = View.VISIBLE
                            cancelButton.text = activity.getString(2132017350)
                            mapButton.visibility = View.GONE
                            return
                        }
                    }
                    // Any other invite type, including null, leaves the footer buttons as they
                    // already were, apart from the map button, which was hidden at the start.
                    when (inviteType) {
                        InviteType.UNSCHEDULED -> {
                            // scheduleDay is non-null only when scheduleDate is, so the !! after
                            // the isToday check does not throw. Today with reservations, no
                            // sign-in and an available date gets a confirm and cancel pair.
                            if (scheduleDay != null && DateHelpers.isToday(scheduleDay) &&
                                scheduleDate!!.reservations.isNotEmpty() &&
                                !ScheduleDateExtensions.isSignedIn(scheduleDate) && scheduleDate.available) {
                                actionButton.visibility = View.GONE
                                footerView.visibility = View.VISIBLE
                                confirmButton.visibility = View.VISIBLE
                                confirmButton.text = activity.getString(2132017391)
                                cancelButton.visibility = View.VISIBLE
                                cancelButton.text = activity.getString(2132017350)
                                mapButton.visibility = View.GONE
                            } else if (scheduleDay != null && DateHelpers.isToday(scheduleDay) &&
                                ScheduleDateExtensions.isSignedIn(scheduleDate!!)) {
                                // Signed in today, confirm stays visible with a label chosen by
                                // whether any reservation exists, and the map button is shown. The
                                // footer itself appears only when desk booking is enabled.
                                actionButton.visibility = View.GONE
                                footerView.visibility = if (deskBooking) View.VISIBLE else View.GONE
                                confirmButton.visibility = View.VISIBLE
                                confirmButton.text = if (reservations.firstOrNull() == null) {
                                    activity.getString(2132017286)
                                } else {
                                    activity.getString(2132019249)
                                }
                                cancelButton.visibility = View.GONE
                                mapButton.visibility = View.VISIBLE
                            } else if (viewModel.isInvitePending()) {
                                actionButton.style = ButtonStyle.ACCENT_CTA
                                val intervalDate = currentInterval?.date
                                actionButton.text = if (currentInterval != null && intervalDate != null &&
                                    DateHelpers.isToday(intervalDate)) {
                                    activity.getString(2132019051)
                                } else {
                                    activity.getString(2132019050)
                                }
                                actionButton.isEnabled = true
                                actionButton.visibility = View.VISIBLE
                                UiHelpers.setAnalyticsTag(actionButton, "schedule")
                                actionButton.showProgressSpinner = false
                                footerView.visibility = View.GONE
                                cancelButton.visibility = View.GONE
                                mapButton.visibility = View.GONE
                                confirmButton.visibility = View.GONE
                            } else if (scheduleDay != null && DateHelpers.isFuture(scheduleDay) &&
                                ScheduleDateExtensions.hasInvite(scheduleDate!!)) {
                                actionButton.visibility = View.GONE
                                footerView.visibility = View.GONE
                                cancelButton.visibility = View.GONE
                                mapButton.visibility = View.GONE
                                confirmButton.visibility = View.GONE
                            } else {
                                // The disabled "not available" style is used only for non-past,
                                // bookable dates. Past or unbookable dates hide the action button
                                // entirely, and the spinner is cleared in both cases.
                                if (!DateHelpers.isPast(viewModel.getSelectedDate()) &&
                                    viewModel.isBookable(viewModel.getSelectedDate())) {
                                    actionButton.style = ButtonStyle.DISABLED
                                    actionButton.text = activity.getString(2132018921)
                                    actionButton.isEnabled = false
                                    actionButton.visibility = View.VISIBLE
                                    UiHelpers.setAnalyticsTag(actionButton, "not_available")
                                } else {
                                    actionButton.visibility = View.GONE
                                }
                                actionButton.showProgressSpinner = false
                                footerView.visibility = View.GONE
                                cancelButton.visibility = View.GONE
                                mapButton.visibility = View.GONE
                                confirmButton.visibility = View.GONE
                            }
                        }
                        InviteType.SCHEDULED -> {
                            val firstReservation = reservations.firstOrNull()
                            // A past scheduled date hides every footer view. The map button is not
                            // touched and keeps the GONE set at the start of the rebuild.
                            if (scheduleDay != null && DateHelpers.isPast(scheduleDay)) {
                                actionButton.visibility = View.GONE
                                footerView.visibility = View.GONE
                                confirmButton.visibility = View.GONE
                                cancelButton.visibility = View.GONE
                            } else if (scheduleDay != null && DateHelpers.isToday(scheduleDay)) {
                                // Checked in today, the footer matches the signed-in case above:
                                // confirm labelled by reservation presence and the map button
                                // shown.
                                if (ScheduleDateExtensions.hasCheckedIn(scheduleDate!!)) {
                                    actionButton.visibility = View.GONE
                                    footerView.visibility = if (deskBooking) View.VISIBLE else View.GONE
                                    confirmButton.visibility = View.VISIBLE
                                    confirmButton.text = if (firstReservation == null) {
                                        activity.getString(2132017286)
                                    } else {
                                        activity.getString(2132019249)
                                    }
                                    cancelButton.visibility = View.GONE
                                    mapButton.visibility = View.VISIBLE
                                } else {
                                    actionButton.visibility = View.GONE
                                    footerView.visibility = View.VISIBLE
                                    // Not checked in today, an available date shows confirm with a
                                    // fixed label. Otherwise confirm depends on desk booking and
                                    // its label depends on whether the first reservation has a
                                    // desk. Cancel is always shown here.
                                    if (scheduleDate.available) {
                                        confirmButton.visibility = View.VISIBLE
                                        confirmButton.text = activity.getString(2132017391)
                                    } else {
                                        confirmButton.visibility = if (deskBooking) View.VISIBLE else View.GONE
                                        confirmButton.text = if (firstReservation?.desk == null) {
                                            activity.getString(2132017286)
                                        } else {
                                            activity.getString(2132019249)
                                        }
                                    }
                                    cancelButton.visibility = View.VISIBLE
                                    cancelButton.text = activity.getString(2132017350)
                                    mapButton.visibility = View.GONE
                                }
                            } else if (scheduleDay != null && DateHelpers.isFuture(scheduleDay)) {
                                actionButton.visibility = View.GONE
                                footerView.visibility = View.VISIBLE
                                confirmButton.visibility = if (deskBooking) View.VISIBLE else View.GONE
                                confirmButton.text = if (firstReservation?.desk == null) {
                                    activity.getString(2132017286)
                                } else {
                                    activity.getString(2132019249)
                                }
                                cancelButton.visibility = View.VISIBLE
                                cancelButton.text = activity.getString(2132017350)
                                mapButton.visibility = View.GONE
                            } else {
                                actionButton.visibility = View.GONE
                                footerView.visibility = View.GONE
                                confirmButton.visibility = View.GONE
                                cancelButton.visibility = View.GONE
                                mapButton.visibility = View.GONE
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Kind 1 handles SchedulingState values, kind 2 TimeRangeState values and kind 5
            // Boolean switch values, each through a private helper.
            1 -> handleSchedulingState(value)
            2 -> handleTimeRange(value)
            3 -> {
                val type = value as DialogType
                val viewModel = holder.reservationViewModel as ReservationComponentViewModel
                // The interval is read from the view model's current state at click time, not from
                // the dialog. requireValue expects a present value of type
                // ReservationComponentState.
                val interval = (StateFlows.requireValue(viewModel.getState()) as ReservationComponentState).interval
                viewModel.handleAction(PositiveButtonClickIntent(type, interval))
            }
            4 -> {
                val type = value as DialogType
                // The negative click carries only the dialog type, with no interval.
                val intent = NegativeButtonClickIntent(type)
                (holder.reservationViewModel as ReservationComponentViewModel).handleAction(intent)
            }
            5 -> handleAllDayToggle(value)
            else -> {
                // Any unmatched kind treats the value as a TimeRangeView and opens the dialog with
                // the view's current bounds, span, start flag, greyed-out intervals and selection.
                // shown is Unit after the dialog is shown and null without a child fragment
                // manager, in which case only an error is logged.
                val view = value as TimeRangeView
                val fragmentManager: FragmentManager? = (holder.fragment as SchedulingFragment).childFragmentManager
                val shown = if (fragmentManager != null) {
                    TimeRangeDialog.show(view.startOfDay, view.endOfDay, view.span, view.startNow,
                        view.greyedOutIntervals, view.selectedInterval, fragmentManager)
                    Unit
                } else {
                    null
                }
                if (shown == null) {
                    Timber.e("Failed to display TimeRangeDialog due to missing fragment manager.")
                }
            }
        }
    }
}
