/*
 * Shows one employee in a bottom sheet: their name, photo, sign-in badge, desk location and
 * contact rows, plus either a bookings list or a weekly calendar. The fragment sends its start
 * arguments or saved state to EmployeeSelectedViewModel, then redraws from each uiState it emits.
 * Each emission sets loading first, then binds the employee, then lays out the schedule, and
 * finally hands any pending destination to the companion navigate. Clicks only call view-model
 * methods, and navigation happens only when a later state carries a destination. Map mode differs
 * in two ways: the sheet is pinned expanded with a peek height, and leaving for the map or profile
 * hides the sheet instead of dismissing it.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import app.autosignin.adapter.BaseListAdapter
import app.analytics2.ElementTapped
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import app.core5.NameColorUtils
import com.mireno.app.R
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.core4.isToday
import app.core4.navigateSafely
import app.core4.requireValue
import app.core4.startOfDay
import app.core4.startActivitySafely
import app.databinding.EmployeeSelectedBinding
import util.ArgumentUtils.messageFor as classMessage
import app.core.CircleOutlineProvider
import extensions.onLaidOutOnce
import app.core.setAnalyticsTag
import app.models.parcelable.findById
import navigation.prepareMapArguments
import profile.computeInitials
import app.base.HiltTrackedBottomSheetFragment as BaseBottomSheetDialog
import app.employee.directory.ButtonType
import app.employee.directory.EmployeeDetailDirections
import app.employee.directory.ReservationItem
import app.toolbar.CircleTextDrawable
import java.util.Date
import app.card.actions.ReservationActionListener
import employeesheet.PickOptions

class EmployeeSelectedDialog : BaseBottomSheetDialog() {

    /**
     * Kept under shrinking because it travels in the navigation arguments. The mode selects header
     * text, list or calendar layout, map entry types and the profile mode.
     */
    @Keep
    enum class Mode { HOME, MAP, SCHEDULE }

    /**
     * Assigned in onCreateView, so anything that reads it before that point throws.
     */
    private lateinit var binding: EmployeeSelectedBinding
    val viewModel: EmployeeSelectedViewModel by viewModels()
    /**
     * Both view models are the activity's, as the map sheets' are: the navigation host that
     * parents the sheet has no factory that can build them.
     */
    private val mapToolbarViewModel:
        MapToolbarComponentViewModel by viewModels(ownerProducer = { requireActivity() })
    val mapFilterViewModel: MapFilterViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Created on first use and shared by updateReservations, which reads its current items before
     * submitting a new list.
     */
    private val adapter by lazy {
        BaseListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only applies a style set before its dialog is built, so this cannot move
        // later than onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Envoy_Dialog_BottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EmployeeSelectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Paired with restoreState in onViewCreated, so a recreated sheet restores the view
        // model's state instead of reading the navigation arguments again.
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state's loading step runs before updateSchedule, so the visibilities that
        // updateSchedule and updateReservations set win over the blanket ones set by setLoading.
        viewModel.uiState.observe(this) { state ->
            setLoading(this, state.isLoading)
            state.employee?.let { bindEmployee(it, state.selectedReservation) }
            updateSchedule(state.selectedReservation, state.reservations, state.schedule, state.date)
            // NONE means nothing is pending, so a plain redraw never dismisses or navigates.
            if (state.destination != PickOptions.NONE) {
                navigate(this, state)
            }
        }
        // The arguments are read only on a first start. After recreation the view model already
        // holds the restored state.
        if (savedInstanceState != null) {
            viewModel.restoreState(savedInstanceState)
        } else {
            val args by navArgs<EmployeeSelectedDialogArgs>()
            // skipLogging is false here, so this first load is not marked to skip logging. The
            // toolbar mode is read from the activity-scoped toolbar view model, which must already
            // hold a value or requireValue fails.
            viewModel.handleIntent(
                InitArgumentsIntent(
                    mode = args.mode,
                    employee = args.employee,
                    activeReservationId = args.activeReservationId,
                    date = Date(args.reservationDate),
                    scheduleDate = args.scheduleDate,
                    skipLogging = false,
                    toolbarFilterMode = mapToolbarViewModel.getState().requireValue().mapToolbarMode
                )
            )
        }

        binding.run {
            bookingTitle.setOnClickListener {
                // The same title opens booking management in map mode and reservation detail in
                // every other mode.
                if (viewModel.isMapMode()) {
                    viewModel.navigateToManageBookings()
                } else {
                    viewModel.navigateToReservationDetail()
                }
            }
            bookingTitle.setAnalyticsTag("view_desk")

            checkInView.setOnClickListener {
                viewModel.navigateToCheckInSettings()
            }

            employeePhoto.setOnClickListener {
                viewModel.navigateToEmployeeDetail()
            }
            // The tag key is the analytics element id.
            employeePhoto.setTag(R.id.employee_adapter, ElementTapped("employee_photo"))

            employeeName.setOnClickListener {
                viewModel.navigateToEmployeeDetail()
            }
            employeeName.setTag(R.id.employee_adapter, ElementTapped("employee_name"))

            // Only the map pins the sheet open. isHideable is false until hideSheet sets it, so
            // the user cannot swipe it away.
            if (viewModel.isMapMode()) {
                val behavior = bottomSheetBehavior()
                behavior.run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = false
                    skipCollapsed = false
                }
                // Expanded is set a second time once the booking title has been laid out for the
                // first time.
                binding.bookingTitle.onLaidOutOnce {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // The peek height is the header's height plus the booking title's height, and both
                // are read after layout.
                setPeekView(binding.headerLayout) {
                    binding.bookingTitle.height
                }
            }

            employeeListBookings.adapter = adapter
            // Row actions from the bookings list are routed through this listener, which is given
            // this dialog.
            adapter.itemListener = ReservationActionListener(this@EmployeeSelectedDialog, 1)
        }
    }

    fun bindEmployee(employee: Employee, reservation: Reservation?) {
        with(binding) {
            // The title is hidden when the selected person is the current user. Otherwise it reads
            // "explore more" only in map mode with the directory feature on, and is hidden in
            // every other case.
            if (viewModel.isCurrentUserSelected()) {
                bookingTitle.visibility = View.GONE
            } else {
                if (viewModel.isMapMode() && viewModel.featureConfigManager.isDirectoryEnabled()) {
                    bookingTitle.visibility = View.VISIBLE
                    bookingTitle.text = getString(R.string.explore_more)
                } else {
                    bookingTitle.visibility = View.GONE
                    bookingTitle.text = getString(R.string.view_desk_details)
                }
            }

            followUpEmail.apply {
                // The row shows only when contact info is allowed and the state's employee has an
                // email. The click and long-click handlers read the email again at tap time, so
                // they use the newest state rather than the value bound here.
                visibility =
                    if (viewModel.featureConfigManager.settings.showContactInfo &&
                        viewModel.uiState.requireValue().employee?.email != null
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                footerText = viewModel.uiState.requireValue().employee?.email.orEmpty()

                setOnClickListener {
                    val email = viewModel.uiState.requireValue().employee?.email
                    if (email != null) {
                        // A mailto intent opens an email app addressed to the employee.
                        requireContext().startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
                    }
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire. The email is both the clip label and the clip text.
                setOnLongClickListener {
                    val email = viewModel.uiState.requireValue().employee?.email
                    if (email != null) {
                        context.getSystemService(ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText(email, email))
                    }
                    true
                }
            }

            followUpPhone.apply {
                // This follows the same rule as the email row, using the phone number instead.
                visibility =
                    if (viewModel.featureConfigManager.settings.showContactInfo &&
                        viewModel.uiState.requireValue().employee?.phoneNumber != null
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                footerText = viewModel.uiState.requireValue().employee?.phoneNumber.orEmpty()

                setOnClickListener {
                    val phoneNumber = viewModel.uiState.requireValue().employee?.phoneNumber
                    if (phoneNumber != null) {
                        // ACTION_DIAL only fills in the dialer. It places no call, so no call
                        // permission is involved.
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
                    }
                }
                setOnLongClickListener {
                    val phoneNumber = viewModel.uiState.requireValue().employee?.phoneNumber
                    if (phoneNumber != null) {
                        context.getSystemService(ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText(phoneNumber, phoneNumber))
                    }
                    true
                }
            }

            // The current user sees their name in the name_is_you format, and anyone else sees the
            // plain name.
            employeeName.text = if (viewModel.isCurrentUserSelected()) {
                getString(R.string.name_is_you, employee.name)
            } else {
                employee.name
            }

            val location = reservation?.desk
            // Example: neighborhood "North", building "HQ", with neighborhoods enabled, gives the
            // neighborhood_and_building string. If the building is blank, the text is just
            // "North". If the neighborhood is blank, it is the building name, which may be null.
            // No reservation or no desk gives null.
            val locationText =
                if (location != null) {
                    val resources = employeeLocation.resources
                    if (!location.buildingName.isNullOrBlank() &&
                        !location.neighborhoodName.isNullOrBlank() && viewModel.featureConfigManager.isNeighborhoodEnabled()
                    ) {
                        resources.getString(
                            R.string.neighborhood_and_building,
                            location.neighborhoodName,
                            location.buildingName
                        )
                    } else if (!location.neighborhoodName.isNullOrBlank()) {
                        location.neighborhoodName
                    } else {
                        location.buildingName
                    }
                } else {
                    null
                }
            employeeLocation.text = locationText

            // The location shows only when neighborhoods are enabled and the text is not blank.
            // With neighborhoods off the text is still set, but it stays hidden.
            employeeLocation.visibility =
                if (viewModel.featureConfigManager.isNeighborhoodEnabled() &&
                    !locationText.isNullOrBlank()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Shown while loading, on error and when there is no picture.
            val initialsDrawable = CircleTextDrawable(
                requireContext(),
                employee.name,
                employee.computeInitials(),
                R.dimen.employee_search_result_items,
                NameColorUtils.colorForName(employee.name)
            )
            // CENTER_CROP combined with the circular outline and clipToOutline draws the picture
            // as a filled circle.
            employeePhoto.scaleType = ImageView.ScaleType.CENTER_CROP
            employeePhoto.outlineProvider = CircleOutlineProvider()
            employeePhoto.clipToOutline = true
            // The image is loaded with Coil. The fallback covers a null profilePictureUrl, and the
            // error drawable covers a failed load.
            employeePhoto.load(employee.profilePictureUrl) {
                crossfade(true)
                placeholder(initialsDrawable)
                error(initialsDrawable)
                fallback(initialsDrawable)
            }

            // The badge follows the employee's sign-in flag.
            binding.signedInIcon.isVisible = employee.signInStatus
        }
    }

    /**
     * Fills the bookings list with the reservations that have not ended yet. Only the current
     * user's rows get action buttons. The list is then scrolled to the selected reservation. When
     * the employee-list feature is off, the list and its header are hidden and nothing is
     * submitted.
     */
    fun updateReservations(
        currentReservationSelected: Reservation?,
        reservations: List<Reservation>,
        employee: Employee?
    ) {
        if (!viewModel.featureConfigManager.isEmployeeListEnabled()) {
            binding.employeeListBookings.visibility = View.GONE
            binding.employeeListHeader.visibility = View.GONE
            return
        }

        // "On site" needs both conditions: the state's employee is signed in, and the first
        // reservation in the unfiltered list starts today. The value is shared by every row.
        val isToday = viewModel.uiState.requireValue().employee?.signInStatus == true &&
            reservations.firstOrNull()?.startDate()?.isToday() == true
        // The workplace interval is looked up only when desk booking is enabled and the state has
        // a schedule date. Rows use it to decide whether a booking counts as all day.
        val currentInterval = if (viewModel.featureConfigManager.isDeskBookableEnabled() && viewModel.uiState.requireValue().scheduleDate?.date != null) {
            viewModel.envoyAccountConfig.getWorkplaceInterval(
                null,
                viewModel.uiState.requireValue().scheduleDate!!.date!!
            )
        } else {
            null
        }
        // This is computed before submitList, so it compares the old list size and the new input
        // size.
        val shouldScrollToFirstItem =
            adapter.items.size == 1 || reservations.size == 1
        val now = Date()
        adapter.submitList(
            reservations
                .filter { it.interval()?.endDate?.after(now) == true }
                .map {
                    if (viewModel.isCurrentUserSelected()) {
                        val primaryButton = if (viewModel.featureConfigManager.isDeskEditEnabled()) {
                            ButtonType.EDIT_DESK
                        } else {
                            ButtonType.NONE
                        }
                        val state = viewModel.uiState.requireValue()
                        val isCheckedIn = it.checkInTime != null
                        val isCheckInAvailable =
                            viewModel.featureConfigManager.settings.deskSettings.checkInEnabled &&
                                !it.id.isBlank() && it.startDate()?.isToday() == true
                        // Check-in takes priority when the state allows it, the booking is not
                        // checked in yet, desk check-in is enabled, the id is not blank and the
                        // booking starts today. Otherwise the button is free-up when allowed, or
                        // none. Example: a booking already checked in today, with free-up allowed,
                        // gets FREE_UP.
                        val secondaryButton = if (state.canCheckIn && !isCheckedIn && isCheckInAvailable) {
                            ButtonType.CHECK_IN
                        } else if (viewModel.featureConfigManager.settings.deskSettings.allowFreeUp) {
                            ButtonType.FREE_UP
                        } else {
                            ButtonType.NONE
                        }
                        ReservationItem(
                            reservation = it,
                            isOnSite = isToday,
                            isAllDay = it.isAllDay(currentInterval),
                            partialDayTreatment = viewModel.featureConfigManager.isDeskDetailsEnabled(),
                            delegatedBooker = employee,
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton
                        )
                    } else {
                        // Someone else's bookings use the item's default buttons, so they show no
                        // edit, check-in or free-up actions.
                        ReservationItem(
                            reservation = it,
                            isOnSite = isToday,
                            isAllDay = it.isAllDay(currentInterval),
                            partialDayTreatment = viewModel.featureConfigManager.isDeskDetailsEnabled(),
                            delegatedBooker = employee
                        )
                    }
                }
        )
        if (shouldScrollToFirstItem) {
            // The first row is redrawn when either the old list or the new input had exactly one
            // item.
            adapter.notifyItemChanged(0)
        }
        // The index is taken from the same filtered list that was submitted, so it matches adapter
        // positions. With no selected reservation the value is 0. A selection that was filtered
        // out gives -1, and then no scroll happens.
        val scrollTo = currentReservationSelected?.let {
            reservations.filter { r -> r.interval()?.endDate?.after(now) == true }
                .indexOfFirst { r -> r.id == it.id }
        } ?: 0
        if (scrollTo > -1) {
            binding.employeeListBookings.smoothScrollToPosition(scrollTo)
        }
        binding.employeeListBookings.visibility = View.VISIBLE
    }

    /**
     * Picks the reservations to show, sets the schedule header, and then chooses between the
     * weekly calendar and the bookings list based on mode.
     */
    fun updateSchedule(
        reservationSelected: Reservation?,
        reservations: List<Reservation>,
        schedule: Map<Date, ScheduleDate>,
        scheduleDate: Date?
    ) {
        // The explicit list has priority, then the schedule entry for the given date, then the
        // selected reservation on its own. Example: an empty list, an empty schedule and a
        // selected reservation give a one-item list.
        val reservationList = if (reservations.isNotEmpty()) {
            reservations
        } else if (schedule.isNotEmpty()) {
            schedule[scheduleDate]?.reservations.orEmpty()
        } else {
            // No reservations given, so just make a list of the reservation passed in.
            reservationSelected?.let { listOf(it) }.orEmpty()
        }

        val emptyReservationList = reservationList.isEmpty()

        // The list-mode check comes first, so in list mode even the current user sees the generic
        // employee schedule header.
        val schedulesHeader =
            if (viewModel.isListMode()) {
                getString(R.string.employee_schedule)
            } else if (viewModel.isCurrentUserSelected()) {
                getString(R.string.your_schedule)
            } else {
                getString(R.string.schedule)
            }
        binding.employeeListHeader.apply {
            text = schedulesHeader
            // In list mode the header shows even when there are no reservations, because the
            // calendar stands in for the list.
            isVisible = viewModel.isListMode() || !emptyReservationList
        }
        when (viewModel.uiState.requireValue().mode) {
            Mode.HOME,
            Mode.SCHEDULE -> {
                if (viewModel.isListMode()) {
                    // Without a schedule, one calendar entry is built per reservation, keyed by
                    // the start of its day. associateBy keeps the last reservation for a day when
                    // two share it. A reservation with no start date throws.
                    val reservationsByDate = if (schedule.isEmpty()) {
                        reservationList.associateBy(
                            { reservation ->
                                startOfDay(
                                    reservation.startDate()
                                        ?: throw IllegalStateException(classMessage(Date::class.java, " is not found."))
                                )
                            },
                            { reservation ->
                                ScheduleDate(
                                    date = reservation.startDate()
                                        ?: throw IllegalStateException(classMessage(Date::class.java, " is not found.")),
                                    reservations = listOf(reservation),
                                    invite = RegistrationInvite(
                                        reservation.inviteId.orEmpty(),
                                        reservation.userEmail,
                                        reservation.entryId != null,
                                        reservation.startDate()
                                            ?: throw IllegalStateException(classMessage(Date::class.java, " is not found.")),
                                        null,
                                        null,
                                        reservation.entryId,
                                        reservation.checkInTime,
                                        null
                                    )
                                )
                            }
                        )
                    } else {
                        schedule
                    }
                    binding.employeeWeeklyCalendar.apply {
                        visibility = View.VISIBLE
                        // The calendar is Compose content hosted in the view. A date tapped there
                        // goes to switchScheduleDate, which triggers a new state and another pass
                        // through here.
                        setContent {
                            WeeklyCalendar(
                                schedule = reservationsByDate,
                                onScheduleDateChange = { viewModel.switchScheduleDate(it) }
                            )
                        }
                    }
                    // In list mode the calendar replaces the bookings list.
                    binding.employeeListBookings.visibility = View.GONE
                } else {
                    updateReservations(
                        reservationSelected,
                        reservationList,
                        schedule[scheduleDate]?.delegatedBooker
                    )
                }
            }

            Mode.MAP -> {
                // Map mode never shows the calendar; it always uses the bookings list.
                updateReservations(
                    reservationSelected,
                    reservationList,
                    schedule[scheduleDate]?.delegatedBooker
                )
            }
        }
    }

    companion object {
        /**
         * Runs when a state carries a destination. The navigation controller is looked up on the
         * activity's host fragment, so a detached dialog gets null and skips the navigation call.
         * Every path ends in dismissAllowingStateLoss except two: the map destination in map mode,
         * which hides the sheet, and the profile destination in map mode, which keeps the sheet.
         */
        fun navigate(dialog: EmployeeSelectedDialog, f: EmployeeSelectedState) {
            val navController = dialog.activity?.findNavController(R.id.host_fragment)
            when (f.destination) {
                PickOptions.MAP_AVAILABLE_DESKS_NEARBY -> {
                    when (f.mode) {
                        Mode.HOME,
                        Mode.SCHEDULE -> {
                            // The selected reservation is preferred, then a lookup by id in the
                            // state's list.
                            val reservationInfo = f.selectedReservation ?: Reservation.findById(f.reservationId, f.reservations)
                            // The reservation's own interval is used only when desk details are
                            // enabled. Otherwise an Interval is built from the state's date, and a
                            // missing date throws.
                            val interval = reservationInfo?.interval()?.takeIf { dialog.viewModel.featureConfigManager.isDeskDetailsEnabled() } ?: Interval(f.date ?: throw IllegalStateException(
                                classMessage(Date::class.java, " is not found.")
                            ))
                            val followUpEmployee = f.requireEmployee()
                            // Only HOME and SCHEDULE reach this point, so the throwing branches
                            // here and below do not match in this path.
                            val filterId = when (f.mode) {
                                Mode.HOME -> "home"

                                Mode.SCHEDULE -> "schedule_details"

                                else -> throw IllegalStateException(
                                    "This mode is not handled: ${f.mode}"
                                )
                            }
                            // A known reservation id opens the map as a view of that booking.
                            // Without one the map opens in edit mode.
                            val entryType =
                                if (f.reservationId != null) {
                                    when (f.mode) {
                                        Mode.HOME -> MapEntryType.HOME_COWORKER_VIEW
                                        Mode.SCHEDULE -> MapEntryType.SCHEDULE_DETAIL_VIEW
                                        else -> throw IllegalStateException(
                                            "This mode is not handled: ${f.mode}"
                                        )
                                    }
                                } else {
                                    when (f.mode) {
                                        Mode.HOME -> MapEntryType.HOME_EDIT
                                        Mode.SCHEDULE -> MapEntryType.SCHEDULE_DETAIL_EDIT
                                        else -> throw IllegalStateException(
                                            "This mode is not handled: ${f.mode}"
                                        )
                                    }
                                }
                            val args = MapNavigationArguments(
                                interval,
                                f.scheduleDate,
                                entryType,
                                reservationInfo,
                                followUpEmployee,
                                filterId
                            )
                            // The arguments are prepared before they are bundled under the
                            // "mapNavArgs" key for the maps activity.
                            prepareMapArguments(args)

                            navController?.navigateSafely(
                                R.id.mapsActivity,
                                bundleOf("mapNavArgs" to args)
                            )
                        }

                        Mode.MAP -> {
                            // The user is already on the map, so the sheet is hidden rather than
                            // dismissed, and the early return skips the dismissal.
                            dialog.hideSheet()
                            return
                        }
                    }
                }

                PickOptions.PROFILE -> {
                    // The desk comes from the reservation matching the id, or else from the first
                    // reservation. If there is none, the profile opens without a location and does
                    // not scroll to the current date.
                    val desk =
                        Reservation.findById(f.reservationId, f.reservations)?.desk ?: f.reservations.firstOrNull()?.desk
                    if (navController != null) {
                        // A missing employee or a missing date throws, but only when a controller
                        // is present.
                        navController.navigateSafely(
                            f.employee?.let {
                                EmployeeDetailDirections.fromEmployeeSelected(
                                    employee = it,
                                    mode = when (f.mode) {
                                        Mode.HOME -> EmployeeDetailMode.HOME
                                        Mode.SCHEDULE -> EmployeeDetailMode.SCHEDULE
                                        Mode.MAP -> EmployeeDetailMode.DIRECTORY
                                    },
                                    scheduleDate = (f.date ?: throw IllegalStateException(
                                        classMessage(Date::class.java, " is not found.")
                                    )).time,
                                    scrollToCurrentDate = desk != null,
                                    currentLocation = desk
                                )
                            } ?: throw IllegalStateException("state: ${f.mode} | No employeeListModel provided when navigating to ${f.destination}.")
                        )
                    }
                    // In map mode the sheet stays open under the employee detail screen.
                    if (f.mode == Mode.MAP) {
                        return
                    }
                }

                else -> Unit
            }
            // Any destination other than the two handled above falls through to here and closes
            // the dialog. State loss is allowed because this can run from an observer.
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Loading shows only the spinner and hides the header, list and calendar. Clearing the
         * flag shows all three, and the updateSchedule call that follows hides whichever one
         * should not show.
         */
        private fun setLoading(dialog: EmployeeSelectedDialog, loading: Boolean) {
            dialog.binding.let {
                it.loadingSchedule.apply {
                    isVisible = loading
                }
                it.employeeListHeader.apply {
                    isVisible = !loading
                }
                it.employeeListBookings.apply {
                    isVisible = !loading
                }
                it.employeeWeeklyCalendar.apply {
                    isVisible = !loading
                }
            }
        }
    }

    /** The sheet's behavior, as this dialog reads it. */
    fun bottomSheetBehavior() = bottomSheetBehavior

    /**
     * Collapses the sheet to [peekView] plus [extraHeight] (read once the views are laid out, as
     * their heights are zero before).
     */
    fun setPeekView(peekView: View, extraHeight: () -> Int) {
        // Heights are zero before layout, so the peek height is set only once the view has been
        // measured.
        peekView.doOnLayout {
            bottomSheetBehavior.peekHeight = peekView.height + extraHeight()
        }
    }

    /** Hides the sheet (map mode keeps the dialog, out of sight, under the map). */
    fun hideSheet() {
        // The behavior does not hide a sheet that is not hideable, and map mode turned hiding off
        // in onViewCreated. So hiding has to be switched back on before the state is set.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
