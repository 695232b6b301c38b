/*
 * Decides what a schedule day's reservation card shows and runs the invite and reservation
 * operations behind its buttons. One ReservationComponentState lives in a lazily created
 * MutableLiveData that getState() and state both return. Most reads start from that state's
 * selected date, looked up in the ScheduleViewModel that must be assigned to scheduleViewModel
 * first. buildCardType turns a ScheduleDate into a CardModel from feature flags, location settings
 * and the day's invite and reservations. Operations launch helper coroutines in viewModelScope,
 * handing them this model; results are published by copying the state with an update type, usually
 * followed by resetState(), and failures go through setCardState with a StateError that may carry
 * a retry action.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.AfterRegistrationWindow
import app.card.CapacityLimit
import app.card.CardModel
import app.card.CheckInReminder
import app.card.CheckedIn
import app.card.CheckedInDesk
import app.card.DeniedRegistration
import app.card.IncompleteRegistration
import app.card.NoReservation
import app.card.PastScheduledNoCheckIn
import app.card.Reserve
import app.card.ReserveCheckIn
import app.card.Scheduled
import app.card.ScheduledNoDesk
import app.card.ScheduledWithDesk
import app.card.SchedulingLimit
import app.card.StateError
import app.card.StatusApproved
import app.card.StatusApprovedExpiration
import app.card.StatusDenied
import app.card.StatusNew
import app.card.StatusReview
import cards.UserDocumentCard
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import app.core4.LiveDataUtils
import common.defaultInterval
import app.util2.endOfDay
import common.formatDate
import common.isInFuture
import common.isInPast
import common.isToday
import common.isWithinSchedulingLimit
import common.mutableValueOf
import common.nextTimeSlot
import common.shiftDate
import app.core4.startOfDay
import app.account.DeskLocator
import app.account.RoomMeetingsState
import app.account.isReservationTimesEnabled
import app.account.isWorkingHoursEnabled
import app.account.LocationManager2
import app.core.FeatureFlag
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import messages.Messages
import app.schema.CalendarDisabledReason
import app.schema.FormFieldInput
import app.schema.NewInviteInput
import api.repository.EnvoyApiRepository
import app.reservation.addInviteContinuation
import app.reservation.collectIntentsCoroutine
import app.reservation.deleteInviteCoroutine
import app.reservation.deskBooking
import reservation.deleteReservationsCoroutine
import app.reservation.loadReservationCoroutine
import app.reservation.ReservationComponentState
import app.reservation.ReservationDateAction
import app.reservation.ReservationEvent
import app.reservation.ReservationUpdateType
import app.reservation.sendIntent
import app.core.FeatureFlagClient
import app.schema.InputFieldDataInput
import app.graphql.InviteData
import app.ui.events.ViewModelEventCollector
import app.util2.formatIso8601Utc
import scheduling.exceedsSchedulingLimit
import app.models.convert.expectedArrivalTime
import scheduling.inviteId
import app.models.parcelable.isCheckedIn
import scheduling.isIncompleteRegistration
import scheduling.isInviteDenied
import app.models.convert.isScheduled
import scheduling.networkErrorState
import scheduling.reachedCapacity
import scheduling.registrationLocationId
import signin.SignInMethods
import app.util2.logStateEvent
import app.remote.apollo.TemplateRepository
import timber.log.Timber
import app.accounts.result.UserManager
import com.mireno.app.R

/**
 * Most dependencies are public vals, so code handed this instance, such as the helper coroutines
 * launched below, can reach them; templateRepository is only a constructor parameter, not a
 * property, and scheduleViewModel is set separately after construction.
 */
class ReservationComponentViewModel(
    val context: Context,
    val analytics: AnalyticsTracker,
    val envoyAccountConfig: DeskLocator,
    val featureConfigManager: RoomMeetingsState,
    val networkRepository: EnvoyApiRepository,
    templateRepository: TemplateRepository,
    val officeLocationManager: LocationManager2,
    val userManager: UserManager,
) : ViewModel() {

    /**
     * Created on first access and shared by getState() and the state property, so both hand out
     * the same instance; it starts with a default ReservationComponentState, which the
     * requireValue calls below rely on never being null.
     */
    private val stateLiveData = lazy { MutableLiveData(ReservationComponentState()) }
    /**
     * An unlimited buffer means sending an event never suspends the sender; events wait in order
     * until they are read.
     */
    val pendingLiveData by lazy { Channel<ReservationEvent>(Channel.UNLIMITED) }

    /**
     * Must be assigned before anything reaches getScheduleViewModel(), such as
     * getSelectedScheduleDate, refreshInvite or updateScheduleDate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scheduleViewModel: ScheduleViewModel

    init {
        // Starts collectIntentsCoroutine as soon as the model is built; it runs in viewModelScope,
        // which is cancelled when the ViewModel is cleared.
        viewModelScope.launch { collectIntentsCoroutine() }
    }

    fun getState(): MutableLiveData<ReservationComponentState> {
        return stateLiveData.value
    }

    /** Whether the reservation card is drawn with Compose instead of the view layout. */
    fun isReservationComposeEnabled(): Boolean =
        featureConfigManager.api.isEnabled(app.core.FeatureFlag.SCHEDULE_RESERVATION_VIEW_COMPOSE)

    /** The state as the reservation coroutines read it (same LiveData as getState()). */
    @get:JvmName("getStateLiveData")
    val state: MutableLiveData<ReservationComponentState>
        get() = stateLiveData.value

    /**
     * True only when the schedule has an entry for the selected date that is available, under
     * capacity and not in the past; a date with no entry gives false.
     */
    fun isDateSelectable(): Boolean {
        return getSelectedScheduleDate()?.let {
            it.available && !it.reachedCapacity() && !it.date.isInPast()
        } ?: false
    }

    /**
     * With scheduling limits off every date is allowed. With them on, a limit of 0 from
     * getDeskLimit also allows it; otherwise the location's offset and time zone decide, even when
     * the offset is null. For example an offset of -3 becomes 0 and returns true with no check.
     */
    fun isDateAllowed(date: Date): Boolean {
        if (featureConfigManager.state.schedulingLimits) {
            val deskLimit = getDeskLimit()

            // A limit of zero places no restriction on the date
            if (deskLimit == null || deskLimit != 0) {
                return date.isWithinSchedulingLimit(
                    officeLocationManager.location?.scheduleLimitOffset,
                    officeLocationManager.location?.timeZone,
                )
            }
        }

        return true
    }

    /**
     * Gives the location's schedule limit offset clamped at zero: null when the flag is off or the
     * location has none, 0 for a negative value such as -5, and the value itself otherwise, such
     * as 14.
     */
    fun getDeskLimit(): Int? {
        return if (featureConfigManager.state.schedulingLimits) {
            val maxTime = officeLocationManager.location?.scheduleLimitOffset

            if (maxTime == null) {
                null
            } else if (maxTime < 0) {
                // Negative limits are treated as zero.
                0
            } else {
                maxTime
            }
        } else {
            return null
        }
    }

    /**
     * True only when the desks feature is configured on and the selected date is today, so desk
     * cards and canCancelReservation apply to the current day alone.
     */
    val isDeskFeatureEnabled: Boolean
        get() = featureConfigManager.state.desksFeatureConfiguration.enabled && getSelectedDate().isToday()

    /**
     * Reads the same flag as isReservationComposeEnabled, but through
     * FeatureFlagClient.isFlagEnabled, so featureConfigManager.api must be a FeatureFlagClient or
     * the cast throws ClassCastException.
     */
    val isComposeEnabled: Boolean
        get() = (featureConfigManager.api as FeatureFlagClient).isFlagEnabled(FeatureFlag.SCHEDULE_RESERVATION_VIEW_COMPOSE)

    /**
     * Shifts now by the desk limit in the location's time zone; with no limit the shift is 0.
     * buildCardType formats this result as the from text of the scheduling-limit card.
     */
    fun getCurrentTime(): Date {
        val date = Date()
        val maxReservationTime = getDeskLimit() ?: 0

        return shiftDate(
            maxReservationTime,
            officeLocationManager.location?.timeZone,
            date,
        )
    }

    /**
     * Keeps the card, schedule date and every other field but sets the update type back to BASE
     * and clears the error, so the one-off type set just before does not linger for later readers.
     */
    fun resetState() {
        val state = getState()
        state.value = LiveDataUtils.requireValue(state).copy(
            type = ReservationUpdateType.BASE,
            error = null,
        )
    }

    fun getSelectedDate(): Date {
        return LiveDataUtils.requireValue(getState()).date
    }

    /**
     * Prefers the state's own schedule date when it belongs to the selected date, even if its list
     * is empty; otherwise it uses the ScheduleViewModel's entry, or an empty list when that is
     * missing. A day just published into the state therefore wins over the schedule's copy.
     */
    fun getReservations(): List<Reservation> {
        val state = LiveDataUtils.requireValue(getState())

        val contextCurrentDate = state.scheduleDate
            ?.takeIf { it.date == getSelectedDate() }
            ?.reservations

        return contextCurrentDate
            ?: (getSelectedScheduleDate()?.reservations?.takeIf { it.isNotEmpty() } ?: emptyList())
    }

    /**
     * The first reservation in the order getReservations returns; lists stored by
     * updateScheduleDate are sorted by interval start, so for those it is the earliest.
     */
    fun getReservedDesk(): Desk? {
        return getReservations().firstOrNull()?.desk
    }

    fun getSelectedScheduleDate(): ScheduleDate? {
        return getScheduleViewModel().getScheduleDate(getSelectedDate())
    }

    /**
     * With working hours enabled, asks the account config for the workplace interval of that date
     * with no location given; otherwise null, and callers fall back to a whole-day Interval.
     */
    fun getIntervalForDate(date: Date): Interval? {
        return if (featureConfigManager.isWorkingHoursEnabled()) {
            envoyAccountConfig.getWorkplaceInterval(null, date)
        } else {
            null
        }
    }

    /**
     * Returns the reservation's own interval only when reservation times are enabled and the
     * reservation does not span the working day, or the whole selected day when there are no
     * working hours; an all-day reservation, a null reservation or disabled times give null.
     */
    fun getReservationInterval(reservation: Reservation?): Interval? {
        return if (reservation != null) {
            reservation.interval()?.takeIf {
                featureConfigManager.isReservationTimesEnabled() && !reservation.isAllDay(
                    getIntervalForDate(
                        getSelectedDate(),
                    ) ?: Interval(getSelectedDate()),
                )
            }
        } else {
            null
        }
    }

    /**
     * Falls back to the current location's name when the id is not among the available locations,
     * so an unknown id still yields a name whenever a location is set.
     */
    fun getLocationName(locationId: String): String? {
        return with(officeLocationManager) {
            availableLocations.find { it.id == locationId }?.name
                ?: location?.name
        }
    }

    /**
     * Picks the card for one day. The when branches are tried in order and the first match wins,
     * so past days, pending document approval, incomplete or denied registration and today are
     * settled before capacity, limits and scheduling of future days.
     */
    fun buildCardType(date: ScheduleDate?): CardModel {
        if (date == null) {
            return NoReservation()
        }

        // True when the day lies beyond the location's scheduling limit; it feeds both the from
        // text and the SchedulingLimit branch.
        val isPastDate = date.exceedsSchedulingLimit(
            officeLocationManager.location?.scheduleLimitOffset,
            officeLocationManager.location?.timeZone,
        )

        val from = if (isPastDate) {
            formatDate(context, getCurrentTime())
        } else {
            null
        }

        val locationId = officeLocationManager.currentLocationId()
        // Null when the location is not found or has no check-in deadline; it is passed to
        // CheckInReminder either way.
        val checkInDate = envoyAccountConfig.findLocation(locationId)?.checkInRequiredBy
        val locationName = officeLocationManager.location?.name
        val isCheckInEnabled = featureConfigManager.isCheckInEnabled()
        val deskEnabled = isDeskFeatureEnabled
        val isRegisterReservationsVisible = featureConfigManager.isReservationTimesEnabled()
        // Either verification feature turns on the document-approval card.
        val isUserDocumentsEnabled =
            featureConfigManager.state.healthCheckVerification || featureConfigManager.state.vaccinationVerification
        // A display name for how the invite was signed in, or null when there is no invite or no
        // method.
        val signInMethodRawTitle = date.registrationInvite?.signedInMethod?.let {
            SignInMethods.displayName(it)
        }
        val delegatedBookerName = date.delegatedBooker?.name
        // Splits the day's reservations by the current location: the first one matching it is the
        // current reservation, and reservations at every other location are kept separately.
        val currentReservation = date.reservations.find { it.locationId == locationId }
        val otherReservations = date.reservations.filter { it.locationId != locationId }

        val cardModel: CardModel = when {
            // Past days never get buttons: they show checked in, scheduled without a check-in, or
            // nothing.
            date.date.isInPast() -> {
                // A checked-in reservation at any location shows the day as checked in
                if (date.reservations.isNotEmpty() && (Reservation.isCheckedIn(currentReservation) ||
                        otherReservations.any { Reservation.isCheckedIn(it) })
                ) {
                    // The location is named only when the current location's own reservation is
                    // checked in; the list puts other locations first and the current one last,
                    // though all of the day's reservations are assigned after the when.
                    CheckedIn(
                        showPositiveButton = false,
                        showNegativeButton = false,
                        showMenuButton = false,
                        locationName = if (Reservation.isCheckedIn(currentReservation)) {
                            locationName
                        } else {
                            null
                        },
                        delegatedBookerName = delegatedBookerName,
                        checkInMethod = signInMethodRawTitle,
                        reservationList = otherReservations + listOfNotNull(currentReservation),
                    )
                } else {
                    when {
                        // Without a checked-in reservation, the day's own check-in flag decides
                        // between a missed check-in and checked in.
                        date.isScheduled() && !date.isCheckedIn() -> {
                            PastScheduledNoCheckIn(R.string.reservation_component_view_model_name_2, locationName)
                        }
                        date.isCheckedIn() -> {
                            CheckedIn(
                                showPositiveButton = false,
                                showNegativeButton = false,
                                showMenuButton = false,
                                locationName = locationName,
                                delegatedBookerName = delegatedBookerName,
                            )
                        }
                        else -> {
                            NoReservation()
                        }
                    }
                }
            }
            // Shown while verification is on, approval is explicitly false (a null approval skips
            // this card) and at least one document exists; only the first document is used.
            isUserDocumentsEnabled && date.hasDocumentApproval == false && date.userDocumentList.isNotEmpty() -> {
                val userDocument = date.userDocumentList.first()
                // The title is lowercased with the device's default locale.
                val title = userDocument.title.lowercase(Locale.getDefault())
                val documentExpiresAt = date.documentExpiresAt

                // Maps the server's status string to a status; approved splits on whether an
                // expiry date is known, and any other string throws IllegalStateException out of
                // buildCardType.
                UserDocumentCard(
                    when (userDocument.status) {
                        "denied" -> StatusDenied()
                        "review" -> StatusReview()
                        "new" -> StatusNew()
                        "approved" -> if (documentExpiresAt == null) {
                            StatusApproved()
                        } else {
                            StatusApprovedExpiration().apply { expiryDate = documentExpiresAt }
                        }
                        else -> throw IllegalStateException(
                            "Unsupported user document status encountered: " + userDocument.status
                        )
                    },
                    true, title,
                )
            }
            // Incomplete and denied registrations outrank today's and future cards, but not past
            // days or pending documents.
            date.isIncompleteRegistration() -> IncompleteRegistration(R.string.reservation_component_view_model_6, R.string.reservation_component_view_model_4, true, locationName)
            date.isInviteDenied() -> DeniedRegistration(R.string.reservation_component_view_model_name, R.string.reservation_component_view_model_name_3, R.drawable.view_model_event_collector_error, locationName)
            // Today: a current-location reservation on an available day comes first, then the
            // scheduled states, the registration-window block and finally the reserve-and-check-in
            // card.
            date.date.isToday() -> {
                when {
                    currentReservation != null && date.available -> {
                        if (!Reservation.isCheckedIn(currentReservation)) {
                            // Not yet checked in at the current location, so the reminder carries
                            // the location's check-in deadline.
                            CheckInReminder(checkInDate)
                        } else if (Reservation.isCheckedIn(currentReservation)) {
                            // Checked in with a current-location reservation; the card gets the
                            // sign-in method, location, delegated booker and that reservation.
                            CheckedInDesk(
                                R.string.reservation_component_view_model_11,
                                R.drawable.reservation_component_view_model,
                                if (deskEnabled && !Reservation.isCheckedIn(currentReservation)) {
                                    R.string.reservation_component_view_model_2
                                } else {
                                    R.string.scheduled_4
                                },
                                R.string.scheduled_2,
                                true,
                                true,
                                true,
                                signInMethodRawTitle,
                                locationName,
                                delegatedBookerName,
                                true,
                                listOf(currentReservation),
                            )
                        } else {
                            CheckedIn(
                                showPositiveButton = isCheckInEnabled,
                                showNegativeButton = true,
                                showMenuButton = true,
                                locationName = locationName,
                                delegatedBookerName = delegatedBookerName,
                                checkInMethod = signInMethodRawTitle,
                            )
                        }
                    }
                    // Checked in takes precedence over the reminder below. Its buttons book a desk and unschedule
                    // the day (the reducer's Book desk and Unschedule branches), and say so as those cards do.
                    date.isScheduled() && date.isCheckedIn() -> {
                        CheckedIn(
                            positiveButtonText = R.string.reservation_component_view_model,
                            negativeButtonText = R.string.scheduled_2,
                            showPositiveButton = isCheckInEnabled,
                            showNegativeButton = true,
                            showMenuButton = true,
                            locationName = locationName,
                            delegatedBookerName = delegatedBookerName,
                            checkInMethod = signInMethodRawTitle,
                        )
                    }
                    // Scheduled but not checked in: an available day shows the reminder, an
                    // unavailable one the plain Scheduled card.
                    date.isScheduled() && !date.isCheckedIn() && date.available -> {
                        CheckInReminder(checkInDate)
                    }
                    date.isScheduled() && !date.isCheckedIn() -> {
                        Scheduled(locationName, delegatedBookerName)
                    }
                    // A day blocked because registration time has passed; other disabled reasons
                    // fall through to the reserve card.
                    date.calendarDate?.disabledReasons?.contains(
                        CalendarDisabledReason.NOT_WITHIN_REGISTRATION_TIME
                    ) == true -> {
                        AfterRegistrationWindow(R.string.reservation_component_view_model_5, R.drawable.view_model_event_collector_error)
                    }
                    else -> {
                        // The last argument comes from reservation times being enabled.
                        ReserveCheckIn(R.string.reservation_component_view_model_9, R.string.reservation_component_view_model_8, true, isRegisterReservationsVisible)
                    }
                }
            }
            // Past days and today are handled above, so from here the day must be in the future;
            // anything else throws with the day in the message.
            date.date.isToday() || !date.date.isInFuture() -> {
                throw IllegalStateException("Unhandled condition for ReservationCardType: $date")
            }
            // Future days: full capacity outranks limits, and the limit check outranks any
            // scheduled state.
            date.reachedCapacity() -> CapacityLimit(R.string.no_reservation, R.string.office_card_event_handler_title_2)
            // Matches either the check without location settings or isPastDate; from is non-null
            // only when isPastDate is true.
            date.exceedsSchedulingLimit(null, null) || isPastDate -> {
                SchedulingLimit(R.string.no_reservation, R.string.reservation_component_view_model_10, from)
            }
            // A scheduled day with a reservation at the current location; that reservation's desk
            // is not inspected here.
            date.isScheduled() && currentReservation != null -> {
                ScheduledWithDesk(
                    R.string.reservation_component_view_model_11,
                    R.string.reservation_component_view_model_3,
                    R.string.scheduled_4,
                    R.string.scheduled_2,
                    true,
                    true,
                    locationName,
                    delegatedBookerName,
                    true,
                    listOf(currentReservation),
                )
            }
            // The previous branch takes scheduled days with a current-location reservation, so
            // this one matches scheduled days that have none at this location.
            date.isScheduled() && currentReservation?.desk == null -> {
                ScheduledNoDesk(
                    true,
                    R.string.scheduled_3,
                    R.string.employee_adapter_text,
                    R.string.reservation_component_view_model,
                    R.string.scheduled_2,
                    true,
                    locationName,
                    delegatedBookerName,
                )
            }
            date.isScheduled() -> {
                Scheduled(locationName, delegatedBookerName)
            }
            // An unscheduled but available future day.
            date.available -> {
                Reserve(R.string.reservation_component_view_model_9, R.string.reservation_component_view_model_7, true, isRegisterReservationsVisible)
            }
            else -> NoReservation()
        }

        // Every card leaves with all of the day's reservations, replacing any list a branch passed
        // to its constructor.
        cardModel.reservationList = date.reservations

        return cardModel
    }

    /**
     * Hands an intent read from [pendingLiveData] to the event router, whose reservation handler
     * turns it into state updates (collector kind 29).
     */
    suspend fun handleIntent(intent: ReservationEvent) {
        ViewModelEventCollector(this, 29).emit(intent)
    }

    /**
     * Returns at once; sendIntent runs later in viewModelScope and is cancelled with it.
     */
    fun handleAction(action: ReservationEvent) {
        viewModelScope.launch { sendIntent(action) }
    }

    /**
     * Needs the desk feature for today, a first scheduled reservation that is not checked in, and
     * a reserved desk; the first two read the ScheduleViewModel's entry, while the desk comes from
     * getReservations, which may prefer the state's own schedule date.
     */
    fun canCancelReservation(): Boolean {
        return isDeskFeatureEnabled &&
            !Reservation.isCheckedIn(getSelectedScheduleDate()?.reservations?.firstOrNull()) &&
            getReservedDesk() != null
    }

    /**
     * The retry callback is stored in the StateError; the card decides when to invoke it.
     */
    fun showError(onRetry: (Any?) -> Unit) {
        setCardState(
            StateError(
                titleResId = R.string.load_rooms_continuation_error_2,
                messageResId = R.string.reservation_component_view_model_description_text_id,
                iconResId = R.drawable.view_model_event_collector_state_error,
                action = onRetry,
            )
        )
    }

    /**
     * A null message logs the event with no error; otherwise the message is wrapped in a new
     * Throwable.
     */
    fun logFailure(message: String?) {
        val error = message?.let { Throwable(it) }
        analytics.logStateEvent("MOBILE_SCHEDULE_DAY_FAILURE", category = "schedule", error = error)
    }

    /**
     * Replaces only the error part of the current state through withError; every error card in
     * this class is set through here.
     */
    fun setCardState(state: StateError?) {
        getState().let {
            it.value = LiveDataUtils.requireValue(it).withError(state)
        }
    }

    /**
     * With no time range the whole day of the date is used.
     */
    fun loadSchedule(date: ScheduleDate, existingTimeRange: Interval?) {
        viewModelScope.launch { addInviteContinuation(this@ReservationComponentViewModel, date, existingTimeRange ?: Interval(date.date)) }
    }

    /**
     * Acts only when the schedule still has an entry for the date; no invite object is passed, so
     * createReservation fetches the invite again by id.
     */
    fun refreshInvite(inviteId: String, date: Date) {
        viewModelScope.launch { getScheduleViewModel().getScheduleDate(date)?.let { createReservation(it, inviteId, newInterval = null) } }
    }

    fun createDeskReservation(date: ScheduleDate, interval: Interval?) {
        // CreateReservationLambda is built with this model and invoked right away inside the
        // coroutine.
        viewModelScope.launch { app.reservation.CreateReservationLambda(this@ReservationComponentViewModel, date, interval)() }
    }

    /** Books a desk for the registration [inviteId] of [date], which keeps its registration (see deskBooking). */
    fun deleteInviteForDate(inviteId: String, date: Date) {
        viewModelScope.launch { deskBooking(this@ReservationComponentViewModel, date, inviteId) }
    }

    fun deleteInviteOnly(inputInviteId: String, scheduleDate: ScheduleDate) {
        // deleteInvite takes this path when the day has no reservations to delete first.
        viewModelScope.launch { deleteInviteCoroutine(scheduleDate, inputInviteId) }
    }

    /**
     * When both pre-registration and user documents are on, the caller's navigation runs and the
     * state is untouched; otherwise the pre-registration URL decides the outcome.
     */
    fun launchPreScreening(
        preregistrationUrl: String?,
        isPreRegistrationEnabled: Boolean,
        isUserDocumentsEnabled: Boolean,
        interval: Interval?,
        navigate: () -> Unit
    ) {
        if (isPreRegistrationEnabled && isUserDocumentsEnabled) {
            navigate.invoke()
        } else {
            // from only marks success: the let block yields Unit once the VIEW_PREREGISTRATION
            // state is set, and from is null when there is no URL.
            val from = if (preregistrationUrl != null) {
                val state = getState()

                state.let {
                    val value = LiveDataUtils.requireValue(getState())

                    // A null interval keeps the previously selected interval, while the time range
                    // is built from the given interval either way.
                    it.value = value.copy(
                        type = ReservationUpdateType.VIEW_PREREGISTRATION,
                        url = preregistrationUrl,
                        timeRangeData = buildTimeRange(interval),
                        selectedInterval = interval ?: value.selectedInterval,
                    )
                }
            } else {
                null
            }

            if (from == null) {
                Timber.e("Failed to launch pre-screening after creating invite, no preregistration URL was found.")
                // Without a URL an error card is shown with no retry action.
                setCardState(StateError(R.string.load_rooms_continuation_error_2, R.string.reservation_component_view_model_error_2, R.drawable.view_model_event_collector_state_error))
            }
        }
    }

    /**
     * Exposed to Java as scheduleViewModelOf; it throws until scheduleViewModel has been assigned.
     */
    @JvmName("scheduleViewModelOf")
    fun getScheduleViewModel(): ScheduleViewModel {
        return this.scheduleViewModel
    }

    /**
     * Builds picker data for the selected date: bounds from working hours or the whole day, the
     * day's reserved intervals, and a default selection unless one is given. The same step of 15
     * is used for the next slot, the default interval and TimeRangeData.
     */
    fun buildTimeRange(interval: Interval?): TimeRangeData {
        val now = Date()

        val date = getSelectedDate()

        val intervalForDate = getIntervalForDate(getSelectedDate())
        val existingTimeRanges = getReservations().mapNotNull { it.interval() }

        // A working day that has already started today begins at the next time slot
        val startMinutes = if (
            intervalForDate != null && intervalForDate.date.isToday() && intervalForDate.date < now
        ) {
            now.nextTimeSlot(15)
        } else if (intervalForDate != null) {
            intervalForDate.start ?: date.startOfDay()
        } else {
            date.startOfDay()
        }

        // No working hours, or an interval without an end date, ends the range at the end of the
        // day.
        val endMinutes = intervalForDate?.endDate ?: date.endOfDay()

        // A caller-supplied interval is kept as the selection; otherwise defaultInterval picks one
        // within the bounds, given the existing reservation intervals and whether the day is
        // today.
        val defaultSelectedRange = interval ?: defaultInterval(
            startMinutes,
            endMinutes,
            existingTimeRanges,
            date.isToday(),
            15,
        )

        return TimeRangeData(
            date,
            existingTimeRanges,
            date.isToday(),
            startMinutes,
            endMinutes,
            15,
            defaultSelectedRange,
        )
    }

    /**
     * Logs to analytics and Timber, then shows an error card with no retry action.
     */
    fun reportMissingArrivalTime() {
        val reason = "Failed to add invite, expectedArrivalTime for date was not found."

        logFailure(reason)
        Timber.e(reason)

        setCardState(StateError(R.string.reservation_component_view_model_error_3, R.string.reservation_component_view_model_error, R.drawable.view_model_event_collector_state_error))
    }

    /**
     * An error card whose action calls refreshInvite, which fetches the invite again and rebuilds
     * the card for that date.
     */
    fun showInviteCard(date: Date, inviteId: String) {
        setCardState(StateError(
            titleResId = R.string.load_rooms_continuation_error_2,
            messageResId = R.string.card_view_model_error,
            action = { refreshInvite(inviteId, date) },
        ))
    }

    /**
     * Sorts the given reservations by interval start, with reservations lacking an interval first,
     * or keeps the existing list when none is given. peopleRegistered grows by one on every call,
     * and the invite is replaced even by null.
     */
    fun updateScheduleDate(
        scheduleDate: ScheduleDate,
        registrationInvite: RegistrationInvite?,
        reservations: List<Reservation>?,
    ): ScheduleDate {
        val newReservations = reservations?.sortedWith(compareBy<Reservation> { it.interval()?.start })
            ?: scheduleDate.reservations

        val newScheduleDate = scheduleDate.copy(
            peopleRegistered = scheduleDate.peopleRegistered + 1,
            reservations = newReservations,
            registrationInvite = registrationInvite,
        )

        // Writes into the map held by the schedule's current LiveData value instead of setting a
        // new value, so this alone dispatches nothing to that LiveData's observers;
        // createReservation publishes the returned day through this model's state.
        LiveDataUtils.requireValue(getScheduleViewModel().getScheduleLiveData()).dateMap[scheduleDate.date] = newScheduleDate

        return newScheduleDate
    }

    /**
     * A supplied registrationInvite wins; only when it is null is the invite fetched by id. After
     * a network or server error on that fetch, an error card is shown and the updates below are skipped.
     */
    suspend fun createReservation(
        scheduleDate: ScheduleDate,
        inputInviteId: String?,
        registrationInvite: RegistrationInvite? = null,
        newInterval: Interval?,
        newReservation: Reservation? = null,
        desk: Desk? = null,
    ) {
        // Stays null when neither an invite nor an id is given, or when the fetch returns another
        // response type; the day is then stored with no invite.
        var newRegistrationInvite: RegistrationInvite? = null

        if (registrationInvite != null) {
            analytics.logStateEvent("MOBILE_SCHEDULE_DAY_SUCCESS", category = "schedule")
            newRegistrationInvite = registrationInvite
        } else if (inputInviteId != null) {
            // Retry actions after a failed fetch call createDeskReservation with the same day and
            // interval, not this method.
            val response = networkRepository.fetchProfile(inputInviteId)

            if (response is EnvoyResponse.Success<InviteData>) {
                analytics.logStateEvent("MOBILE_SCHEDULE_DAY_SUCCESS", category = "schedule")
                newRegistrationInvite = RegistrationInvite(response.requiredResponse.invite.inviteFragment)
            } else if (response is EnvoyResponse.NetworkError) {
                val reason = "Failed to create desk reservation due to network error."

                logFailure(reason)
                Timber.e(reason)

                setCardState(networkErrorState { createDeskReservation(scheduleDate, newInterval) })
                return
            } else if (response is EnvoyResponse.ErrorResponse<*>) {
                showErrorWithMessage(
                    "Failed to create desk reservation due to server error: " + response.statusCode,
                ) { createDeskReservation(scheduleDate, newInterval) }
                return
            }
        }

        // The new reservation is appended and sorted by start; updateScheduleDate sorts the list
        // again.
        val newScheduleDate = updateScheduleDate(
            scheduleDate = scheduleDate,
            registrationInvite = newRegistrationInvite,
            reservations = newReservation?.let {
                (scheduleDate.reservations + it).sortedWith(compareBy<Reservation> { reservation ->
                    reservation.interval()?.start
                })
            } ?: scheduleDate.reservations,
        )

        // Without working hours the default is computed over the whole day, taking into account
        // the intervals of the day's reservations after the update.
        val timeRange = getIntervalForDate(scheduleDate.date) ?: Interval(scheduleDate.date)

        val intervalToStore = newInterval ?: defaultInterval(
            timeRange.date,
            timeRange.endDate,
            newScheduleDate.reservations.mapNotNull {
                it.interval()
            },
            scheduleDate.date.isToday(),
            15,
        )

        // Null unless a new reservation was given with a partial-day interval and reservation
        // times are enabled.
        val reservationUpdateInterval = getReservationInterval(newReservation)

        // Display check-in content when today
        if (scheduleDate.date.isToday() && newRegistrationInvite?.arrived == true) {
            // Arrived today: publishes CHECKED_IN without rebuilding the time range; any other
            // case publishes SCHEDULE_ADDED with a fresh time range for the stored interval.
            getState().let {
                it.value = LiveDataUtils.requireValue(getState()).copy(
                    type = ReservationUpdateType.CHECKED_IN,
                    reservationCardType = buildCardType(newScheduleDate),
                    inviteType = InviteType.SCHEDULED,
                    scheduleDate = newScheduleDate,
                    desk = desk,
                    selectedInterval = intervalToStore,
                    displayInterval = reservationUpdateInterval,
                )
            }
        } else {
            getState().let {
                it.value = LiveDataUtils.requireValue(getState()).copy(
                    type = ReservationUpdateType.SCHEDULE_ADDED,
                    reservationCardType = buildCardType(newScheduleDate),
                    inviteType = InviteType.SCHEDULED,
                    scheduleDate = newScheduleDate,
                    desk = desk,
                    timeRangeData = buildTimeRange(intervalToStore),
                    selectedInterval = intervalToStore,
                    displayInterval = reservationUpdateInterval,
                )
            }
        }

        // Back to BASE, keeping the card, schedule date and intervals just set.
        resetState()
    }

    /**
     * Runs on the caller's thread up to the launch, so a missing location or arrival time throws
     * there before any request is made. The registration's location is preferred over the current
     * location.
     */
    fun addInvite(scheduleDate: ScheduleDate, timeRange: Interval?) {
        val locationId = scheduleDate.registrationLocationId()
            ?: officeLocationManager.currentLocationId()
            ?: throw IllegalStateException(Messages.forClass(String::class.java, " is not found."))

        val arrivalTime = scheduleDate.expectedArrivalTime
            ?: throw IllegalStateException(Messages.forClass(Date::class.java, " is not found."))

        val profile = userManager.requireUser()

        // Reservation times are sent as ISO-8601 UTC strings, or both as null when no time range
        // is given.
        val createInvite = NewInviteInput(
            additionalGuests = mutableValueOf(emptyList()),
            email = mutableValueOf(profile.email),
            expectedArrivalTime = arrivalTime,
            fullName = profile.fullName,
            location = locationId,
            notifyVisitor = mutableValueOf(false),
            phone = mutableValueOf(profile.phoneNumber),
            privateNotes = mutableValueOf(""),
            reservationEndTime = mutableValueOf(timeRange?.endDate?.formatIso8601Utc()),
            reservationStartTime = mutableValueOf(timeRange?.start?.formatIso8601Utc()),
            userData = listOf(InputFieldDataInput("Purpose of visit", "Employee registration")),
        )

        viewModelScope.launch {
            // The request's times come from timeRange, while the coroutine gets the whole day when
            // it is null.
            loadReservationCoroutine(createInvite, scheduleDate, timeRange ?: Interval(scheduleDate.date))
        }
    }

    fun deleteInvite() {
        val scheduleDate = getSelectedScheduleDate()
        // The invite id comes from the day's registration, otherwise from its first reservation.
        val inputInviteId = scheduleDate?.inviteId() ?: scheduleDate?.reservations?.firstOrNull()?.inviteId

        if (scheduleDate != null && inputInviteId != null) {
            val reservationIds = scheduleDate.reservations.map { it.id }

            // With no reservations only the invite is deleted; otherwise the reservation ids and
            // the invite id go to deleteReservationsCoroutine together.
            if (reservationIds.isEmpty()) {
                deleteInviteOnly(inputInviteId, scheduleDate)
            } else {
                viewModelScope.launch {
                    deleteReservationsCoroutine(reservationIds, inputInviteId, scheduleDate)
                }
            }
        } else {
            Timber.e("Failed to delete invite, inviteId was not found.")
            // The retry action calls deleteInvite again, which re-reads the selected day.
            showError { deleteInvite() }
        }
    }

    /**
     * After an invite was deleted and its day fetched again: the day's card as the schedule now
     * holds it, then back to BASE.
     */
    fun onRegistrationsFetched(scheduleDate: ScheduleDate) {
        // Prefers the schedule's entry for that date, falling back to the day passed in.
        val newScheduleDate = getScheduleViewModel().getScheduleDate(scheduleDate.date) ?: scheduleDate
        getState().let {
            it.value = LiveDataUtils.requireValue(it).copy(
                type = ReservationUpdateType.EMPLOYEE_INVITE_DELETED,
                reservationCardType = buildCardType(newScheduleDate),
                inviteType = InviteType.UNSCHEDULED,
                scheduleDate = newScheduleDate,
            )
        }
        resetState()
    }

    /** The day could not be fetched again after a deletion (server error). */
    fun onError() {
        logFailure("Failed to reload the schedule date after deleting an invite.")
        // No retry action is attached to this card.
        setCardState(StateError(R.string.load_rooms_continuation_error_2, R.string.reservation_component_view_model_description_text_id, R.drawable.view_model_event_collector_state_error))
    }

    /** The day could not be fetched again after a deletion (no network). */
    fun onNetworkError() {
        logFailure("Failed to reload the schedule date after deleting an invite due to network error.")
        setCardState(StateError(R.string.generic_network_error, R.string.generic_network_error_message, R.drawable.view_model_event_collector_state_error))
    }

    /**
     * Only the first document is opened; with none, the state is left as it is and the failure is
     * logged.
     */
    fun openUserDocument() {
        getSelectedScheduleDate()?.userDocumentList?.takeIf {
            it.isNotEmpty()
        }?.first()?.also { userDocument ->
            getState().let { state ->
                state.value = LiveDataUtils.requireValue(state).copy(
                    type = ReservationUpdateType.VIEW_USER_DOCUMENT,
                    userDocument = userDocument,
                )
            }
        } ?: Timber.e("Failed to launch user document flow, no user documents provided.")
    }

    /**
     * Like showError, but logs first and uses its own message; the action here takes a View,
     * unlike showError's.
     */
    fun showErrorWithMessage(reason: String, block: (android.view.View) -> Unit) {
        logFailure(reason)
        Timber.e(reason)

        setCardState(StateError(R.string.load_rooms_continuation_error_2, R.string.reservation_component_view_model_error_3, R.drawable.view_model_event_collector_state_error, block))
    }
}
