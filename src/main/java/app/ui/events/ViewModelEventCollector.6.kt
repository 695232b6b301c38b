package app.ui.events

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.card.CardModel
import app.card.CheckInReminder
import app.card.CheckedIn
import app.card.CheckedInDesk
import app.card.CheckedInDetails
import app.card.ErrorType
import app.card.IncompleteRegistration
import app.card.Reserve
import app.card.ReserveCheckIn
import app.card.Scheduled
import app.card.ScheduledNoDesk
import app.card.ScheduledWithDesk
import app.card.StateError
import com.mireno.app.ui.models.UserDocument
import app.core4.isToday
import app.core4.isYesterday
import app.core4.nextAvailableInterval
import app.core4.requireValue
import app.models.convert.createErrorState
import app.models.convert.getApprovalStatus
import app.models.convert.getRegistrationId
import app.models.convert.hasReservationWithoutInvite
import app.models.convert.isCheckedIn
import app.models.convert.isScheduled
import app.models.parcelable.isCheckedIn as isReservationCheckedIn
import app.reservation.AllDayToggledIntent
import app.reservation.CheckedInMenuEvent
import app.reservation.DateChangeIntent
import app.reservation.DeleteInviteEvent
import app.reservation.DeskButtonClickIntent
import app.reservation.ErrorEvent
import app.reservation.NegativeButtonClickIntent
import app.reservation.PositiveButtonClickIntent
import app.reservation.PrimaryButtonClickIntent
import app.reservation.RefreshReservationIntent
import app.reservation.ReservationEvent
import app.reservation.ReservationUpdateType
import app.reservation.ResetEvent
import app.reservation.SignInEvent
import app.reservation.TimeRangeUpdatedIntent
import app.user.model.clipToRemainingToday
import app.util2.AnalyticsHelpers
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.Continuation

class ViewModelEventCollector(
    @JvmField val kind: Int,
    @JvmField val viewModel: Any
) : FlowCollector<Any?> {

    // Turns reservation component events into state updates, navigation and analytics.
    private fun handleReservationEvent(continuation: Continuation<*>, value: Any?): Any {
        // Any value that is not a ReservationEvent, null included, fails this cast with
        // ClassCastException. The view model cast below fails the same way for any other type.
        value as ReservationEvent
        (viewModel as ReservationComponentViewModel).run {
            // Used as a statement, so event types not listed here are ignored without error.
            when (value) {
                // Signs in for today's registration, otherwise reloads the calendar.
                is SignInEvent -> {
                    // With no selected schedule date, nothing is signed in and the state stays
                    // unchanged; the fallback only logs.
                    selectedScheduleDate?.let { scheduleDate ->
                        if (scheduleDate.date.isToday() && scheduleDate.getRegistrationId() != null) {
                            // getRegistrationId is read again here to get a non-null String for
                            // the launched coroutine.
                            val registrationId = checkNotNull(scheduleDate.getRegistrationId()) {
                                "${String::class.java} is not found."
                            }
                            // Sign-in runs in viewModelScope, so it is cancelled if the view model
                            // is cleared before it finishes.
                            viewModelScope.launch {
                                signInAttendee(registrationId)
                            }
                        } else {
                            // TODO: Display appropriate error dialog.
                            state.postValue(
                                state.requireValue().copy(
                                    updateType = ReservationUpdateType.RELOAD_CALENDAR
                                )
                            )
                        }
                    }
                        ?: run {
                            Timber.e("Failed to sign in, no corresponding schedule date found.")
                            // TODO: Display error state.
                            ErrorType.GENERIC
                        }
                }
                // When the selected calendar date changes, select the next available interval
                // for reservations on that date.
                is DateChangeIntent -> {
                    val newValue = value.date
                    // findScheduleDate can return null. Then the invite type is UNSCHEDULED, the
                    // desk is null and the card is built from null.
                    val selectedScheduleDate = scheduleViewModel.findScheduleDate(newValue)

                    val inviteType = if (selectedScheduleDate?.isScheduled == true) {
                        InviteType.SCHEDULED
                    } else {
                        InviteType.UNSCHEDULED
                    }

                    // Only the first reservation's desk is kept; with no reservations it is null.
                    val deskReservation = selectedScheduleDate?.reservations?.firstOrNull()?.desk

                    // Without a stored interval for the date, Interval(newValue) supplies the
                    // bounds searched below. Reservations whose interval() is null are left out of
                    // the busy list.
                    val interval = getIntervalForDate(newValue) ?: Interval(newValue)
                    val startTime = interval.date
                    val endTime = interval.endDate

                    // Select the closest available interval to initiate an invite with.
                    val selectedInterval = nextAvailableInterval(
                        startTime,
                        endTime,
                        reservations.mapNotNull { reservation -> reservation.interval() },
                        interval.date.isToday(),
                        15
                    )

                    val timeRange = buildTimeRange(timeInterval = selectedInterval)

                    val currentState = state.requireValue()
                    val cardModel = buildCardType(selectedScheduleDate)

                    // Changing the date resets allDayToggled to true and replaces the time range
                    // with the next free interval. The value is set synchronously, unlike the
                    // postValue in the sign-in path.
                    state.value = currentState.copy(
                        updateType = ReservationUpdateType.DATE_CHANGED,
                        date = newValue,
                        cardModel = cardModel,
                        selectedScheduleDate = selectedScheduleDate,
                        deskReservation = deskReservation,
                        allDayToggled = true,
                        timeRange = timeRange,
                        currentSelectedTimeInterval = selectedInterval,
                        currentInviteType = inviteType
                    )
                }
                // Shows the checked-in menu for the selected date.
                is CheckedInMenuEvent -> {
                    val selectedDate = state.requireValue().date
                    // Throws IllegalStateException when the date has no schedule date or there is
                    // no current office location. The menu is then never shown.
                    val scheduleDate = checkNotNull(scheduleViewModel.findScheduleDate(selectedDate)) {
                        "${ScheduleDate::class.java} is not found."
                    }
                    // The location name, not an id, is passed as locationId.
                    val locationName = checkNotNull(officeLocationManager.currentLocation()?.name) {
                        "${String::class.java} is not found."
                    }
                    val isEditingFeatureEnabled = featureConfigManager.isEditingEnabled
                    val isAttendeeListFeatureEnabled = featureConfigManager.isAttendeeListEnabled
                    val isCheckInFeatureEnabled = featureConfigManager.isCheckInEnabled

                    // Each field has a fallback chain. The registration id, then the registration
                    // invite id, then the first reservation's inviteId; if all are null it throws.
                    // The check-in time falls back to the schedule date itself, so it is never
                    // null.
                    val checkedIn = CheckedInDetails(
                        registrationId = checkNotNull(
                            scheduleDate.getRegistrationId() ?: scheduleDate.registrationInvite?.id
                            ?: scheduleDate.reservations.firstOrNull()?.inviteId
                        ) { "${String::class.java} is not found." },
                        createrEntity = scheduleDate.registrationInvite?.entryId
                            ?: scheduleDate.reservations.firstOrNull { reservation ->
                                reservation.inviteId == scheduleDate.registrationInvite?.id
                            }?.entryId,
                        inviteCheckedInAt = scheduleDate.registrationInvite?.signedInAt
                            ?: scheduleDate.reservations.firstOrNull()?.checkInTime
                            ?: scheduleDate.date,
                        inviteCheckedInMethod = scheduleDate.registrationInvite?.signedInMethod,
                        locationId = locationName,
                        reservationList = scheduleDate.reservations,
                        reserveDeskModel = scheduleDate.reservations
                            .firstOrNull { reservation ->
                                reservation.inviteId == scheduleDate.registrationInvite?.id
                            },
                        delegatedBooker = scheduleDate.delegatedBooker,
                        userDocumentList = emptyList(),
                        isEditingFeatureEnabled = isEditingFeatureEnabled,
                        isAttendeeListFeatureEnabled = isAttendeeListFeatureEnabled,
                        isCheckInFeatureEnabled = isCheckInFeatureEnabled
                    )

                    state.value = state.requireValue().copy(
                        updateType = ReservationUpdateType.DISPLAY_CHECKED_IN_MENU,
                        checkedInIntent = checkedIn
                    )
                }

                // Display an error state with proper copy in the card.
                is ErrorEvent -> {
                    setCardState(
                        StateError(
                            titleResId = 2132017742,
                            infoResId = R.string.calendar_card_error_generic,
                            imageResId = R.drawable.ic_envoy_anti_stress_96
                        )
                    )
                }
                // When the user taps on an interval in the time range or tries to add
                // a new interval based on the selection, create and save the reservation.
                is PrimaryButtonClickIntent -> {
                    val interval = value.interval

                    // TODO: Come up with better analytics copy and properties.
                    AnalyticsHelpers.logStateEvent(
                        analytics = analytics,
                        eventName = "MOBILE_SCHEDULE_DAY_TAPPED",
                        screenName = "schedule"
                    )

                    // Copied to a local so smart casts hold across the branches below.
                    val scheduleDate = selectedScheduleDate
                    // A null hasDocumentApproval is not treated as false, so only an explicit
                    // false with pending documents opens the document. A pending document takes
                    // priority over scheduling.
                    if (scheduleDate != null && scheduleDate.hasDocumentApproval == false &&
                        scheduleDate.userDocumentList.isNotEmpty()
                    ) {
                        openUserDocument()
                    } else if (canSchedule) {
                        if (scheduleDate != null) {
                            val isBookingHistoryEnabled = featureConfigManager.isBookingHistoryEnabled
                            // The all-day toggle is bypassed when booking history is on and the
                            // selected date has no interval of its own.
                            val isAllDayToggleNeedsToBeBypassed =
                                isBookingHistoryEnabled && getIntervalForDate(
                                    selectedDate
                                ) == null

                            // The all-day toggle only applies with the attendee list feature
                            // enabled and no bypass.
                            val isAllDayToggleEnabled =
                                isAllDayToggleNeedsToBeBypassed.not() && featureConfigManager.isAttendeeListEnabled

                            // Branch order matters. Today's date that is not yet checked in always
                            // creates an invite first, even when the later branches would also
                            // match.
                            when {
                                scheduleDate.date.isToday() && scheduleDate.isCheckedIn.not() -> {
                                    state.setValue(
                                        state.requireValue().withLoadingPrimaryButton()
                                    )

                                    // Kick off task to create the invite.
                                    createInvite(
                                        scheduleDate = scheduleDate,
                                        interval = interval
                                    )
                                }

                                // Operator precedence groups this as (no registration invite and
                                // recurring off) or all-day toggle disabled. So a disabled toggle
                                // always leads to loadSchedule, whatever the invite state.
                                scheduleDate.registrationInvite == null
                                        && featureConfigManager.isRecurringEnabled.not()
                                        || isAllDayToggleEnabled.not() -> {

                                    // Pass the selected interval unless the all day toggle is on.
                                    loadSchedule(
                                        selectedScheduleDate = scheduleDate,
                                        interval = if (state.requireValue().allDayToggled) null else interval
                                    )
                                }
                                else -> {
                                    if (featureConfigManager.isBookingHistoryEnabled) {
                                        // isAllDay is true when the tap carried no interval.
                                        var isAllDay: Boolean? = interval == null
                                        if (!isBookingHistoryEnabled) {
                                            isAllDay = null
                                        }
                                        // Unscheduled dates without recurring use
                                        // trackScheduleTapped. Everything else sends a generic
                                        // "Element Tapped" event.
                                        if (!scheduleDate.isScheduled && !featureConfigManager.isRecurringEnabled) {
                                            analytics.trackScheduleTapped(
                                                ordinalPosition = 1,
                                                isAllDay = isAllDay
                                            )
                                        } else {
                                            analytics.sendTrackEventPairs(
                                                "Element Tapped",
                                                AnalyticsEvents.trackingPair(
                                                    analytics,
                                                    "element_identifier",
                                                    "book_desk"
                                                ),
                                                "is_all_day" to isAllDay,
                                                "screen" to "schedule"
                                            )
                                        }
                                    }

                                    // Without a selected interval, use the rest of today's interval
                                    // when booking history is enabled.
                                    val selectedInterval = interval
                                        ?: getIntervalForDate(selectedDate)
                                            ?.let { dateInterval -> Interval.clipToRemainingToday(dateInterval) }
                                            ?.takeIf { isBookingHistoryEnabled }

                                    // Kick off task to add and create the desk reservation.
                                    addDeskReservation(
                                        selectedScheduleDate = scheduleDate,
                                        interval = selectedInterval
                                    )
                                }
                            }
                        } else {
                            // Both failure paths log and then show the same desk-reservation error
                            // card.
                            logFailure("Failed to add to schedule due to schedule date not found.")
                            // TODO: Display error state.
                            setCardState(
                                StateError(
                                    titleResId = R.string.calendar_card_error_title,
                                    infoResId = R.string.calendar_card_error_desk_reserve,
                                    imageResId = R.drawable.ic_envoy_anti_stress_96
                                )
                            )
                        }
                    } else {
                        logFailure("Failed to add to schedule due to schedule date not available for scheduling.")
                        // TODO: Display appropriate error dialog.
                        setCardState(
                            StateError(
                                titleResId = R.string.calendar_card_error_title,
                                infoResId = R.string.calendar_card_error_desk_reserve,
                                imageResId = R.drawable.ic_envoy_anti_stress_96
                            )
                        )
                    }
                }
                // Updates the entire reservation UI data.
                is RefreshReservationIntent -> {
                    // A null date refreshes the currently selected date.
                    val newValue = value.date ?: state.requireValue().date
                    val selectedScheduleDate = scheduleViewModel.findScheduleDate(newValue)
                    val inviteType = if (selectedScheduleDate?.isScheduled == true) {
                        InviteType.SCHEDULED
                    } else {
                        InviteType.UNSCHEDULED
                    }

                    val deskReservation = selectedScheduleDate?.reservations?.firstOrNull()?.desk

                    val currentState = state.requireValue()
                    // Setting new data to the local model
                    val cardModel = buildCardType(selectedScheduleDate)
                    // Unlike DateChangeIntent, the time range, selected interval and all-day flag
                    // are kept as they are.
                    state.setValue(
                        currentState.copy(
                            updateType = ReservationUpdateType.RESERVATION_REFRESHED,
                            cardModel = cardModel,
                            selectedScheduleDate = selectedScheduleDate,
                            deskReservation = deskReservation,
                            currentInviteType = inviteType,
                            date = newValue,
                        )
                    )
                }

                is NegativeButtonClickIntent -> {
                    val type: CardModel = value.type
                    // Only scheduled and checked-in cards have a negative action. Any other card
                    // throws IllegalStateException via error().
                    when (type) {
                        is Scheduled,
                        is ScheduledWithDesk,
                        is ScheduledNoDesk,
                        is CheckedIn,
                        is CheckedInDesk,
                        is CheckInReminder,
                        -> deleteInvite()
                        else -> error("Unhandled type $type when reservation negative button was clicked.")
                    }
                }

                // Handles primary button logic for both schedule & reserve check-in cases.
                is PositiveButtonClickIntent -> {
                    val type = value.type
                    val scheduleDate = selectedScheduleDate
                    val interval = value.interval

                    when (type) {
                        // The user needs to check in for today's reservation, so create the invite.
                        is CheckInReminder -> {
                            // The button is put into its loading state before the invite task
                            // starts, so the tap shows progress at once.
                            state.setValue(state.requireValue().withLoadingPositiveButton())

                            // Kick off task to create invite.
                            createInvite(
                                scheduleDate = checkNotNull(scheduleDate) {
                                    "${ScheduleDate::class.java} is not found."
                                },
                                interval = interval,
                            )
                        }
                        is CheckedInDesk, is ScheduledWithDesk -> {

                            // Picks the reservation at the current office location. It is null
                            // when every reservation is elsewhere.
                            val userReservation = type.reservationList.firstOrNull { reservation ->
                                reservation.locationId == officeLocationManager.currentLocationId()
                            }

                            // TODO: have this function in one place for a single source of truth
                            if (featureConfigManager.isBookingHistoryEnabled &&
                                isDeskFeatureEnabled &&
                                userReservation != null &&
                                Reservation.isReservationCheckedIn(userReservation).not()
                            ) {
                                analytics.sendTrackEventPairs("Reserve a Desk - Check-in Desk Button Tapped")
                            } else if (canCancelReservation && reservedDesk != null) {
                                analytics.sendTrackEventPairs("Reserve a Desk - Check-in Desk Button Tapped")
                            }

                            // Uses the local reservation's desk, else reservedDesk; if both are
                            // null it throws.
                            val desk = userReservation?.desk
                                ?: checkNotNull(reservedDesk) { "${Desk::class.java} is not found." }

                            val user = userManager.requireUser()
                            val employee = Employee(user)
                            val employeeListModel = EmployeeListModel(
                                employee = employee,
                                desk = desk,
                            )
                            val currentState = state.requireValue()
                            val cardModel = buildCardType(scheduleDate)
                            // Without a reservation at the current location, the first reservation
                            // of the schedule date is used. A null scheduleDate throws
                            // IllegalStateException, and an empty reservation list throws
                            // NoSuchElementException.
                            val selectedReservation = userReservation
                                ?: (scheduleDate
                                    ?: throw IllegalStateException("No scheduleDate provided when changing desks."))
                                    .reservations.first()

                            // Uses the reservation's interval, else the whole selected date.
                            val date = getReservationInterval(userReservation) ?: Interval(state.requireValue().date)
                            state.setValue(
                                currentState.withDeskView(
                                    cardModel = cardModel,
                                    desk = desk,
                                    employeeModel = employeeListModel,
                                    reservationModel = selectedReservation,
                                    scheduleDate = scheduleDate,
                                    interval = date,
                                    entryType = MapEntryType.SCHEDULE_DETAIL_EDIT
                                )
                            )
                        }
                        is IncompleteRegistration -> {
                            // Only an approvalStatus exactly equal to "approved" counts as
                            // pre-approved; null or any other value does not. The result goes to
                            // onPreScreeningProcessFinish.
                            launchPreScreening(
                                preregLink = scheduleDate?.registrationInvite?.preregistrationLink,
                                isPreApproved = scheduleDate?.registrationInvite?.approvalStatus == "approved",
                                force = false,
                                interval = interval,
                                onResult = this::onPreScreeningProcessFinish
                            )
                        }

                        // Adds a desk reservation or loads the schedule.
                        is Reserve -> {
                            // Same bypass rule as the primary-button path.
                            val isAllDayToggleNeedsToBeBypassed =
                                featureConfigManager.isBookingHistoryEnabled
                                        && getIntervalForDate(selectedDate) == null

                            val isAllDayToggleEnabled =
                                isAllDayToggleNeedsToBeBypassed.not()
                                        && featureConfigManager.isAttendeeListEnabled

                            when {
                                // Only with recurring and an enabled all-day toggle is the desk
                                // added directly. Otherwise the schedule is loaded.
                                featureConfigManager.isRecurringEnabled && isAllDayToggleEnabled -> {
                                    val cachedSchedule = checkNotNull(scheduleDate) {
                                        "${ScheduleDate::class.java} is not found."
                                    }
                                    // A tapped interval wins. Without one, the rest of today's
                                    // interval is used only when booking history is on, otherwise
                                    // null is passed.
                                    val selectedInterval = interval
                                        ?: getIntervalForDate(selectedDate)
                                            ?.let { dateInterval -> Interval.clipToRemainingToday(dateInterval) }
                                            ?.takeIf { featureConfigManager.isBookingHistoryEnabled }
                                    // Kick off task to add and create the desk reservation.
                                    addDeskReservation(
                                        selectedScheduleDate = cachedSchedule,
                                        interval = selectedInterval
                                    )
                                }
                                else -> {
                                    // Pass the selected interval unless the all day toggle is on.
                                    loadSchedule(
                                        selectedScheduleDate = checkNotNull(scheduleDate) {
                                            "${ScheduleDate::class.java} is not found."
                                        },
                                        interval = if (state.requireValue().allDayToggled) null else interval,
                                    )
                                }
                            }
                        }
                        is ReserveCheckIn -> {
                            state.setValue(state.requireValue().withLoadingPrimaryButton())

                            // Kick off task to create the invite.
                            createInvite(
                                scheduleDate = checkNotNull(scheduleDate) {
                                    "${ScheduleDate::class.java} is not found."
                                },
                                interval = interval
                            )
                        }
                        is CheckedIn,
                        is ScheduledNoDesk -> {
                            // These cards delete the invite for the selected date. A missing
                            // registration id throws.
                            analytics.sendTrackEventPairs("Reserve a Desk - Reserve Desk Button Tapped")
                            val date = selectedDate
                            deleteInviteForDate(
                                inviteId = checkNotNull(scheduleDate?.getRegistrationId()) {
                                    "${String::class.java} is not found."
                                },
                                date = date,
                            )
                        }
                        is UserDocument -> {
                            openUserDocument()
                        }
                        else -> error("Unhandled type $type when reservation positive button was clicked.")
                    }
                }
                is DeskButtonClickIntent -> {

                    val scheduleDateFiltered = selectedScheduleDate

                    // A reservation without an invite marks the desk unavailable, which blocks
                    // creating an invite below.
                    val isDeskUnavailable = scheduleDateFiltered != null
                            && scheduleDateFiltered.hasReservationWithoutInvite()

                    val isToday = scheduleDateFiltered?.date?.isToday() == true

                    // An invite is created only for today, when not checked in, with no uninvited
                    // reservation and an available date. No interval is passed.
                    if (scheduleDateFiltered != null && isToday && scheduleDateFiltered.isCheckedIn.not()
                        && isDeskUnavailable.not() && scheduleDateFiltered.available
                    ) {
                        state.setValue(
                            state.requireValue().withLoadingPositiveButton()
                        )

                        // Kick off task to create the invite.
                        createInvite(
                            scheduleDate = scheduleDateFiltered,
                            interval = null
                        )
                    } else {
                        // With a pre-registration link for today or yesterday, launch pre-screening.
                        val preregLink =
                            scheduleDateFiltered?.registrationInvite?.preregistrationLink

                        // Pre-screening is also offered for yesterday's date, not just today's.
                        if (preregLink != null && scheduleDateFiltered != null &&
                            (isToday || scheduleDateFiltered.date.isYesterday())
                        ) {
                            // The result is discarded here, unlike the IncompleteRegistration
                            // path, and a default Interval() is passed.
                            launchPreScreening(
                                preregLink = scheduleDateFiltered.registrationInvite?.preregistrationLink,
                                isPreApproved = scheduleDateFiltered.getApprovalStatus() == "approved",
                                force = false,
                                interval = Interval(),
                                onResult = {}
                            )
                        } else {
                            // Check-in needs both a reserved desk and at least one reservation on
                            // the selected date.
                            val isCheckInNeeded = reservedDesk != null &&
                                    selectedScheduleDate?.reservations?.firstOrNull() != null
                            when {
                                isCheckInNeeded -> {
                                    if (featureConfigManager.isBookingHistoryEnabled) {
                                        isDeskFeatureEnabled
                                    }
                                    if (canCancelReservation && reservedDesk != null) {
                                        analytics.sendTrackEventPairs("Reserve a Desk - Check-in Desk Button Tapped")
                                    }

                                    val desk = checkNotNull(reservedDesk) {
                                        "${Desk::class.java} is not found."
                                    }

                                    val user = userManager.requireUser()
                                    val employee = Employee(user)
                                    val employeeListModel = EmployeeListModel(
                                        employee = employee,
                                        desk = desk,
                                    )
                                    val currentState = state.requireValue()
                                    // buildCardType accepts null, so the card is built before the
                                    // null check below.
                                    val cardModel = buildCardType(scheduleDateFiltered)
                                    if (scheduleDateFiltered == null) {
                                        throw IllegalStateException("No scheduleDate provided when changing desks.")
                                    }
                                    // isCheckInNeeded already required a first reservation, so
                                    // first() has an element to return here.
                                    val selectedReservation = scheduleDateFiltered.reservations.first()

                                    state.setValue(
                                        currentState.withDeskView(
                                            cardModel = cardModel,
                                            desk = desk,
                                            employeeModel = employeeListModel,
                                            reservationModel = selectedReservation,
                                            scheduleDate = scheduleDateFiltered,
                                            interval = Interval(state.requireValue().date),
                                            entryType = MapEntryType.VIEW_PASS_VIEW
                                        )
                                    )
                                }
                                // Reached only when the check-in branch did not match.
                                // Additionally needs the attendee list feature and a registration
                                // id.
                                !(reservedDesk != null && selectedScheduleDate?.reservations?.firstOrNull() != null)
                                        && featureConfigManager.isAttendeeListEnabled
                                        && scheduleDateFiltered?.getRegistrationId() != null -> {
                                    analytics.sendTrackEventPairs("Reserve a Desk - Reserve Desk Button Tapped")
                                    val date = selectedDate
                                    // The safe call in the condition above can only be non-null
                                    // when scheduleDateFiltered is non-null, which is what lets
                                    // this line call it directly.
                                    deleteInviteForDate(
                                        checkNotNull(scheduleDateFiltered.getRegistrationId()) {
                                            "${String::class.java} is not found."
                                        },
                                        date
                                    )
                                }
                                else -> {
                                    // Any other combination falls through to the generic error
                                    // card built from createErrorState(null).
                                    Timber.e("Unexpected case encountered when the desk button was clicked.")
                                    // TODO: Display error state.
                                    setCardState(createErrorState(null))
                                }
                            }
                        }
                    }
                }
                is DeleteInviteEvent -> {
                    deleteInvite()
                }
                is AllDayToggledIntent -> {
                    // Only the flag changes; the selected interval is kept, so turning the toggle
                    // off restores it.
                    state.setValue(
                        state.requireValue()
                            .copy(
                                updateType = ReservationUpdateType.ALL_DAY_TOGGLED,
                                allDayToggled = value.isAllDay,
                            )
                    )
                }
                is TimeRangeUpdatedIntent -> {
                    val selectedInterval = value.selectedInterval
                    val currentState = state.requireValue()
                    val timeRange = buildTimeRange(timeInterval = selectedInterval)

                    // The time range is rebuilt from the new interval so both stay consistent.
                    state.setValue(
                        currentState.copy(
                            updateType = ReservationUpdateType.TIME_RANGE_UPDATED,
                            currentSelectedTimeInterval = selectedInterval,
                            timeRange = timeRange,
                        )
                    )
                }
                is ResetEvent -> {
                    resetState()
                }
            }
        }
        // Unit is returned for every event. The continuation is not used, so each event is handled
        // synchronously apart from the launched sign-in.
        return Unit
    }
}
