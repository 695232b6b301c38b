/*
 * Runs an employee invite screen for one date, using EmployeeInviteViewModel and
 * ScheduleViewModel, both shared at activity scope. On a fresh start it sends an Initialize event
 * built from the navigation arguments. After recreation it restores a saved InviteState instead.
 * Every emission of inviteState refreshes the action buttons and the desk status texts, and a
 * state that carries a destination triggers navigateTo. Results coming back from
 * FloorImageActivity re-enter the view model as a ReservationResult event. The order of setup
 * matters: scheduleViewModel is handed to the invite view model in onCreate, and navController is
 * captured in onViewCreated before anything can navigate.
 */
package com.mireno.app.ui.screens.schedule.fragments.employeeinvite

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.prolificinteractive.materialcalendarview.CalendarDay as CalendarDate
import com.mireno.app.R
import com.mireno.app.ui.models.Reservation
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.office.activities.desk.DeskActivity
import com.mireno.app.ui.screens.office.activities.desk.image.FloorImageActivity
import com.mireno.app.ui.screens.schedule.ScheduleActivity
import com.mireno.app.ui.screens.schedule.ScheduleDestination
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleTabAdapter
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import app.toolbar.ButtonStyle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentEmployeeInviteBinding
import app.core4.viewBinding
import invite.DeskInviteDirections
import invite.EmployeeInviteBaseFragment
import invite.EmployeeScheduleDirections
import invite.InviteConfirmDirections
import invite.InviteEvent
import invite.InviteNavArgs
import invite.InviteState
import java.util.Date
import javax.inject.Inject
import app.core4.requireValue
import utils.KeyboardManager
import utils.formatDayTitle
import utils.onDestinationChanged
import app.core4.startOfDay
import utils.toCalendarMinDate
import utils.toLocalDate

class EmployeeInviteFragment : EmployeeInviteBaseFragment() {
    override val layoutResId = R.layout.fragment_employee_invite

    val binding by viewBinding(FragmentEmployeeInviteBinding::bind)
    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * fragments of that activity and survives this fragment being recreated; the bundle in
     * onSaveInstanceState covers the case where the view model itself is lost.
     */
    val scheduleViewModel by activityViewModels<ScheduleViewModel>()
    val inviteViewModel by activityViewModels<EmployeeInviteViewModel>()
    /**
     * Stays null until onViewCreated; while it is null, navigateTo does nothing and just returns
     * null.
     */
    var navController: NavController? = null

    @Inject
    lateinit var keyboardManager: KeyboardManager

    /**
     * Forwards every navigation change to the view model as DestinationChanged, ignoring the
     * controller, destination and arguments it receives. It is registered only from navigateTo.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
        inviteViewModel.dispatchEvent(InviteEvent.DestinationChanged)
    }

    /**
     * The listener is removed in onDestroy, not when the view is destroyed, so it stays attached
     * across view recreation while the fragment lives.
     */
    override fun onDestroy() {
        navController?.removeOnDestinationChangedListener(destinationListener)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for FLOOR_IMAGE_REQUEST_CODE that carry data are handled; the result code
        // itself is not inspected.
        if (requestCode == FLOOR_IMAGE_REQUEST_CODE && data != null) {
            // A missing EXTRA_DATE falls back to the current time, and startOfDay then truncates
            // it. For example, with no extra the event gets today at the start of the day.
            val dt = Date(data.getLongExtra("EXTRA_DATE", Date().time)).startOfDay()
            val freeUp = data.getBooleanExtra("EXTRA_FREE_UP", false)
            val reservation: Reservation? = data.getParcelableExtra("EXTRA_RESERVATION")
            // When freeUp is true the desk is dropped even though the reservation exists. For
            // example, a reservation with desk D and freeUp true gives desk = null, while
            // deskReservationId is still the reservation id and inviteType is SCHEDULED.
            val newDesk = reservation?.desk.takeUnless { freeUp }
            // This is false both when no reservation came back and when the reservation has no
            // check-in time.
            val hasCheckInTime = reservation?.checkInTime != null
            val newReservationId = reservation?.id
            // With no reservation, both the id and the invite type are null, so the event carries
            // only the date and the flags.
            val newInviteType = if (reservation == null) null else InviteType.SCHEDULED
            val event = InviteEvent.ReservationResult(
                desk = newDesk,
                deskReservationId = newReservationId,
                date = dt,
                hasCheckInTime = hasCheckInTime,
                inviteType = newInviteType
            )
            inviteViewModel.dispatchEvent(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any event is dispatched from this fragment, on both the restore path and
        // the fresh path.
        inviteViewModel.scheduleViewModel = scheduleViewModel

        // A non-null bundle means the fragment is being recreated, so the saved state replaces the
        // view model's state rather than re-initialising from the arguments. If the key is
        // missing, a default InviteState is used.
        if (savedInstanceState != null) {
            val inviteState = savedInstanceState.getParcelable<InviteState>(BUNDLE_STATE) ?: InviteState()
            inviteViewModel.inviteState.value = inviteState
        } else {
            // The navArgs delegate is read only on the fresh-start path, so the arguments are
            // never re-applied over restored state.
            val args by navArgs<InviteNavArgs>()
            inviteViewModel.dispatchEvent(
                InviteEvent.Initialize(
                    date = args.date,
                    employeeList = args.employeeListModel,
                    reservation = args.reservation,
                    invite = args.invite
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The copy is marked with restoreMode RESTORE, so the state read back in onCreate is
        // flagged as restored. requireValue means inviteState must already hold a value at this
        // point.
        outState.putParcelable(
            BUNDLE_STATE,
            inviteViewModel.inviteState.requireValue().copy(restoreMode = InviteRestoreMode.RESTORE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This same controller is the one navigateTo uses and the one the destination listener is
        // attached to.
        navController = this.view?.findNavController()

        binding.scheduleButton.setOnClickListener {
            val inviteState = InviteState()
            navigateTo(inviteState)
        }

        binding.cancelButton.setOnClickListener {
            updateSendButtons()
        }

        binding.deskButton.setOnClickListener {
            updateScheduledState()
        }

        binding.sendInviteButton.setOnClickListener {
            updateTabLabel(
                mode = EmployeeScheduleMode.INVITE,
                count = 0,
                tab = null
            )
        }

        with(binding.employeeInviteWeeklyCalendarView) {
            visibility = View.VISIBLE
            isTopbarVisible = false
            // The lower bound comes from the invite date through toCalendarMinDate. The selectable
            // range comes from the office scheduling range, with an empty list as the second
            // argument.
            minDate = inviteViewModel.getDate().toCalendarMinDate().toLocalDate()

            setDateRange(scheduleViewModel.selectedOfficeSchedulingRange, emptyList())
            postDisplayedMonthChangeListener()
            // Selects the invite date on the weekly calendar. The visible month is handled by
            // postDisplayedMonthChangeListener, which is called above.
            setSelectedDate(CalendarDate.from(inviteViewModel.getDate().toLocalDate()), true)

            setOnDateChangedListener { _, _, _ ->
            }
        }

        // The off container shows only when no employee is selected, the opposite of the search
        // and tab UI below.
        if (!inviteViewModel.isEmployeeSelected) {
            binding.employeeScheduleOffContainer.visibility = View.VISIBLE
        } else {
            binding.employeeScheduleOffContainer.visibility = View.GONE
        }

        if (inviteViewModel.isEmployeeSelected) {
            with(binding.employeeSearchInputLayout) {
                setEndIconOnClickListener {
                    val inviteState = InviteState()
                    navigateTo(inviteState)
                }
            }

            with(binding.employeeSearchInput) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                    }
                })
                setOnFocusChangeListener { _, _ -> }
                filters = arrayOf(InputFilter { _, _, _, _, _, _ -> null })

                // Attached as a span so it follows the text while it is edited
                val spanWatcher = object : SpanWatcher {
                    override fun onSpanAdded(text: Spannable?, what: Any?, start: Int, end: Int) {
                    }

                    override fun onSpanRemoved(text: Spannable?, what: Any?, start: Int, end: Int) {
                    }

                    override fun onSpanChanged(
                        text: Spannable?,
                        what: Any?,
                        ostart: Int,
                        oend: Int,
                        nstart: Int,
                        nend: Int
                    ) {
                    }
                }
                text?.setSpan(spanWatcher, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            // With no employee selected, the search field is hidden entirely.
            binding.employeeSearchInputLayout.visibility = View.GONE
        }

        // The toolbar title is the view model's date formatted by formatDayTitle.
        val title = formatDayTitle(inviteViewModel.getDate())
        binding.employeeInviteToolbar.title = title
        binding.employeeInviteToolbar.backArrow = true

        binding.employeeInviteToolbar.setCloseButtonListener {
            // What close does depends on the host: EnvoyActivity is finished, ScheduleActivity
            // gets a back press, and any other host gets nothing.
            when (val currentActivity = activity) {
                is EnvoyActivity -> currentActivity.finish()
                is ScheduleActivity -> currentActivity.onBackPressed()
            }
        }

        if (inviteViewModel.isEmployeeSelected) {
            val fragmentManager = this@EmployeeInviteFragment.childFragmentManager
            val lifecycle = this@EmployeeInviteFragment.lifecycle
            // The adapter uses this fragment's child fragment manager and lifecycle, so the pages
            // are owned by this fragment rather than by the activity.
            val adapter = EmployeeScheduleTabAdapter(fragmentManager, lifecycle)

            with(binding.employeeScheduleViewPager) {
                this.adapter = adapter
                // Keeps up to two pages on each side of the current one alive.
                offscreenPageLimit = 2

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // onPageScrolled fires repeatedly during a swipe, so the send buttons are
                    // recomputed many times for each gesture.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        updateSendButtons()
                    }

                    override fun onPageSelected(position: Int) {
                        updateScheduledState()
                    }
                })

                // Deferred with post so the page is chosen once the pager can accept it. An
                // UNSCHEDULED invite opens page 0 and any other type opens page 1; the desk status
                // is refreshed in both cases.
                post {
                    if (inviteViewModel.inviteType() == InviteType.UNSCHEDULED) {
                        setCurrentItem(0)
                        updateSendButtons()
                    } else setCurrentItem(1)
                    updateScheduledState()
                }
            }

            TabLayoutMediator(binding.employeeScheduleTabLayout, binding.employeeScheduleViewPager) { _, _ ->
            }.attach()
        } else {
            // Without a selected employee, the tab strip, its divider and the pager are all
            // hidden.
            binding.employeeScheduleTabLayout.visibility = View.GONE
            binding.employeeScheduleTabDivider.visibility = View.GONE
            binding.employeeScheduleViewPager.visibility = View.GONE
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. The buttons are
        // refreshed first and the desk status second, so for scheduled invites the desk button
        // ends up as updateScheduledState configures it.
        inviteViewModel.inviteState.observe(viewLifecycleOwner) { state ->
            updateSendButtons()
            updateScheduledState()
            if (state.destination != null) navigateTo(state)
        }
    }

    /**
     * Handles two cases. UNSCHEDULED shows only the schedule button; any other type, null
     * included, shows the cancel and desk buttons. The send invite button is decided afterwards,
     * regardless of type.
     */
    fun updateSendButtons() {
        when (inviteViewModel.inviteType()) {
            InviteType.UNSCHEDULED -> {
                with(binding.scheduleButton) {
                    visibility = View.VISIBLE
                    isEnabled = true
                    setShowProgressSpinner(false)

                    // The schedule button stays enabled either way; only its style and text show
                    // whether a desk can be scheduled.
                    if (inviteViewModel.isDeskSchedulable) {
                        setStyle(ButtonStyle.GEM)
                        text = getString(R.string.schedule)
                    } else {
                        setStyle(ButtonStyle.GREY)
                        text = getString(R.string.not_available)
                    }
                }

                binding.cancelButton.visibility = View.GONE
                binding.deskButton.visibility = View.GONE
            }
            else -> {
                with(binding.cancelButton) {
                    // A null scheduleDate or a null signedIn counts as not signed in. For example,
                    // signedIn null with shouldRelease false shows cancel, while signedIn true
                    // hides it.
                    val shouldShow = inviteViewModel.scheduleDate?.signedIn != true && !inviteViewModel.shouldRelease
                    isEnabled = shouldShow
                    setShowProgressSpinner(false)
                    text = getString(R.string.cancel)
                    visibility = if (shouldShow) View.VISIBLE else View.GONE
                }

                with(binding.deskButton) {
                    isEnabled = !inviteViewModel.shouldRelease
                    setShowProgressSpinner(false)

                    // Precedence: check-in first, then book_desk for yourself with no desk, and
                    // edit_desk otherwise, including when another employee has no desk.
                    val label = when {
                        inviteViewModel.shouldCheckIn -> R.string.check_in
                        inviteViewModel.isSelf && (inviteViewModel.selectedDesk == null) -> R.string.book_desk
                        else -> R.string.edit_desk
                    }

                    text = getString(label)

                    // Needs a selected desk, check-in enabled for the office, and no pending
                    // release; if any of these fails, the button is hidden.
                    visibility = if (inviteViewModel.selectedDesk != null && scheduleViewModel.isEmployeeCheckInEnabled && !inviteViewModel.shouldRelease) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                binding.scheduleButton.visibility = View.GONE
            }
        }

        if (inviteViewModel.isDeskSchedulable) {
            with(binding.sendInviteButton) {
                isEnabled = true
                setShowProgressSpinner(false)
                setStyle(ButtonStyle.GEM)
                text = getString(R.string.send_invite)

                // Requires inviteState to hold a value. The button shows only when at least one
                // employee is selected.
                visibility = if (inviteViewModel.inviteState.requireValue().selectedEmployees.isEmpty()) View.GONE else View.VISIBLE
            }
        } else {
            binding.sendInviteButton.visibility = View.GONE
        }
    }

    /**
     * Fills the status area only for SCHEDULED invites. It also rewrites deskButton, so when both
     * update methods run, whichever runs last decides that button.
     */
    fun updateScheduledState() {
        if (inviteViewModel.inviteType() == InviteType.SCHEDULED) {
            // shouldRelease true gives not_approved, and false gives scheduled.
            binding.deskStatusText.text = when (inviteViewModel.shouldRelease) {
                true -> resources.getString(R.string.not_approved)
                else -> resources.getString(R.string.scheduled)
            }

            binding.deskStatusText.visibility = View.VISIBLE
            binding.deskLocationText.visibility = View.VISIBLE

            // With a desk, the text is the desk name and floor name, for example desk A3 on floor
            // 2; without a desk, it is desk_not_assigned.
            binding.deskLocationText.text = (inviteViewModel.selectedDesk?.let {
                getString(R.string.desk_floor_text, it.deskName, it.floorName)
            }) ?: getString(R.string.desk_not_assigned)

            // Inside this branch the invite-type check holds as long as inviteType() returns the
            // same value, so in effect this follows isEmployeeCheckInEnabled. It replaces the
            // VISIBLE set just above.
            val showDeskDetails = scheduleViewModel.isEmployeeCheckInEnabled && inviteViewModel.inviteType() != InviteType.UNSCHEDULED
            binding.deskLocationText.visibility = if (showDeskDetails) View.VISIBLE else View.GONE

            with(binding.deskButton) {
                isEnabled = true
                setShowProgressSpinner(false)

                // Differs from updateSendButtons here: another employee with no desk gets
                // book_desk in this method, but edit_desk in that one.
                val text = getString(when {
                    inviteViewModel.shouldCheckIn -> R.string.check_in
                    inviteViewModel.isSelf && inviteViewModel.selectedDesk == null -> R.string.book_desk
                    inviteViewModel.selectedDesk != null -> R.string.edit_desk
                    else -> R.string.book_desk
                })

                setText(text)

                // Unlike updateSendButtons, this does not require a selected desk, so book_desk
                // can be shown for a desk that is not yet assigned.
                visibility = if (showDeskDetails && !inviteViewModel.shouldRelease) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            // For non-scheduled invites, only the two texts are hidden; the desk button is left as
            // updateSendButtons set it.
            binding.deskStatusText.visibility = View.GONE
            binding.deskLocationText.visibility = View.GONE
        }
    }

    /**
     * A null tab leaves everything unchanged. For example, INVITE with count 3 formats
     * invite_count with 3.
     */
    fun updateTabLabel(mode: EmployeeScheduleMode, count: Int, tab: TabLayout.Tab?) {
        tab?.text = when (mode) {
            EmployeeScheduleMode.INVITE -> getString(R.string.invite_count, count)
            EmployeeScheduleMode.SCHEDULED -> getString(R.string.scheduled_count, count)
        }
    }

    /**
     * Acts only when the controller exists and the current destination is this fragment, so a
     * repeated emission after leaving does not navigate twice. A missing date throws
     * IllegalStateException before the destination is even examined. The method returns
     * navController whether or not it navigated.
     */
    fun navigateTo(inviteState: InviteState): NavController? {
        navController?.let { controller ->
            if (controller.currentDestination?.id == R.id.employeeInviteFragment) {
                val date = inviteState.date ?: error("No date provided when navigating to destination: ${inviteState.destination}")

                when (inviteState.destination) {
                    ScheduleDestination.MAP -> {
                        val scheduleReservation = inviteState.scheduleReservation

                        // Without a schedule reservation, FloorImageActivity is started for a
                        // result, and scheduleDate is required; its answer comes back through
                        // onActivityResult under the same request code.
                        if (scheduleReservation == null) {
                            val scheduleDate = inviteState.scheduleDate ?: error("No scheduleDate provided when navigating to ${inviteState.destination}.")

                            val intent = Intent(context, FloorImageActivity::class.java).apply {
                                putExtra("EXTRA_SCHEDULE_DATE", scheduleDate)
                                putExtra("EXTRA_DATE", date.time)
                                putExtra("EXTRA_CHECK_IN_TAPPED", inviteState.shouldCheckIn)
                                putExtra("EXTRA_START_WITHOUT_DESK", false)
                                putExtra("EXTRA_EMPLOYEE", inviteState.employeeModel?.employee)
                                putExtra("EXTRA_START_EDIT_MODE", true)
                                putExtra("EXTRA_EMPLOYEE_RESERVATION", inviteState.employeeReservation)
                            }
                            startActivityForResult(intent, FLOOR_IMAGE_REQUEST_CODE)
                        } else {
                            // A null, empty or whitespace-only floor plan URL counts as having no
                            // floor plan.
                            val deskHasFloorPlan = !scheduleReservation.desk.floorPlanUrl.isNullOrBlank()

                            if (deskHasFloorPlan) {
                                FloorImageActivity.startWithReservation(
                                    this@EmployeeInviteFragment,
                                    date,
                                    scheduleReservation,
                                    inviteState.shouldCheckIn,
                                    inviteState.employeeReservation,
                                    inviteState.employeeModel?.employee
                                )
                            } else {
                                // Without a floor plan, Envoy hosts navigate inside the graph,
                                // while ScheduleActivity opens DeskActivity; any other host does
                                // nothing.
                                when (activity) {
                                    is EnvoyActivity -> {
                                        controller.navigate(
                                            DeskInviteDirections(
                                                scheduleReservation.desk ?: error("No desk provided when navigating to destination: ${inviteState.destination}"),
                                                date
                                            )
                                        )
                                    }
                                    is ScheduleActivity -> {
                                        DeskActivity.startFromFragment(this@EmployeeInviteFragment, scheduleReservation.desk, date)
                                    }
                                }
                            }
                        }
                    }
                    ScheduleDestination.INVITE_CONFIRMATION -> {
                        // The keyboard is hidden before leaving, so it does not stay open over the
                        // confirmation screen.
                        keyboardManager.hideKeyboard(binding.employeeSearchInput)

                        // Both options pop up to this fragment inclusively, which removes the
                        // invite screen from the back stack, so back from the confirmation does
                        // not return here. Envoy hosts use the default navigation animations, and
                        // other hosts use slides.
                        val navOptions: NavOptions = when (activity) {
                            is EnvoyActivity -> {
                                NavOptions.Builder()
                                    .setEnterAnim(R.anim.nav_default_enter_anim)
                                    .setExitAnim(R.anim.nav_default_exit_anim)
                                    .setPopEnterAnim(R.anim.nav_default_enter_anim)
                                    .setPopExitAnim(R.anim.nav_default_exit_anim)
                                    .setPopUpTo(R.id.employeeInviteFragment, true)
                                    .build()
                            }
                            else -> {
                                NavOptions.Builder()
                                    .setEnterAnim(R.anim.anim_slide_in_right)
                                    .setExitAnim(R.anim.anim_slide_out_left)
                                    .setPopEnterAnim(R.anim.anim_slide_in_left)
                                    .setPopExitAnim(R.anim.anim_slide_out_right)
                                    .setPopUpTo(R.id.employeeInviteFragment, true)
                                    .build()
                            }
                        }

                        // The employee and reservation lists are passed as arrays, together with
                        // the date and the check-in time.
                        controller.navigate(InviteConfirmDirections(
                            date,
                            inviteState.inviteEmployees.toTypedArray(),
                            inviteState.inviteReservations.toTypedArray(),
                            inviteState.checkInTime
                        ), navOptions)
                    }
                    ScheduleDestination.DESK -> {
                        // The DESK destination requires inviteState.desk and throws
                        // IllegalStateException if it is absent.
                        controller.navigate(DeskInviteDirections(
                            inviteState.desk ?: error("No desk provided when navigating to destination: ${inviteState.destination}"),
                            date
                        ))
                    }
                    ScheduleDestination.EMPLOYEE_DETAIL -> {
                        // No popUpTo is set here, so this screen stays on the back stack beneath
                        // the employee detail.
                        val navOptions: NavOptions = when (activity) {
                            is EnvoyActivity -> {
                                NavOptions.Builder()
                                    .setEnterAnim(R.anim.nav_default_enter_anim)
                                    .setExitAnim(R.anim.nav_default_exit_anim)
                                    .setPopEnterAnim(R.anim.nav_default_enter_anim)
                                    .setPopExitAnim(R.anim.nav_default_exit_anim)
                                    .build()
                            }
                            else -> {
                                NavOptions.Builder()
                                    .setEnterAnim(R.anim.anim_slide_in_right)
                                    .setExitAnim(R.anim.anim_slide_out_left)
                                    .setPopEnterAnim(R.anim.anim_slide_in_left)
                                    .setPopExitAnim(R.anim.anim_slide_out_right)
                                    .build()
                            }
                        }

                        // The employee model is required, the desk may be null, and the date is
                        // passed as epoch milliseconds.
                        controller.navigate(EmployeeScheduleDirections(
                            inviteState.employeeModel ?: error("No employeeListModel provided when navigating to ${inviteState.destination}."),
                            inviteState.employeeReservation?.desk,
                            date.time,
                            true
                        ), navOptions)
                    }
                    else -> error("Invalid destination: ${inviteState.destination}")
                }
            }

            // Removing before adding keeps exactly one registration however often navigateTo runs.
            // The Navigation library calls a newly added listener right away when there is a
            // current destination, so each call also dispatches DestinationChanged at once.
            controller.removeOnDestinationChangedListener(destinationListener)
            controller.addOnDestinationChangedListener(destinationListener)
        }

        return navController
    }

    companion object {
        /**
         * Bundle key written by onSaveInstanceState and read back in onCreate.
         */
        private const val BUNDLE_STATE = "instance.state"

        /**
         * Ties the startActivityForResult call in navigateTo to the check in onActivityResult.
         */
        private const val FLOOR_IMAGE_REQUEST_CODE = 9400
    }
}
