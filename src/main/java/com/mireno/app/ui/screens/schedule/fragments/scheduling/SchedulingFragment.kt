/*
 * Hosts the schedule screen, which is built from a calendar, an attendance tab, a reservation
 * list, an invite panel and a multi-day bottom sheet. Each part is a helper object fed by its own
 * fragment-scoped view model and by the activity-scoped ScheduleViewModel. onCreate connects
 * SchedulingViewModel to the shared view models, then either applies the navigation arguments or
 * restores its state from the bundle. onViewCreated registers LiveData observers on the view
 * lifecycle, so each helper re-renders whenever its state changes. Activity results and
 * pull-to-refresh send their work back into the same view models through reloadSchedule or fetch
 * intents. onSaveInstanceState writes each component state into the bundle, and onCreate reads the
 * SchedulingViewModel entry back.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling

import app.analytics2.ElementTapped as AnalyticsTag
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attendance.AttendanceEventType
import app.attendance.LoadAttendanceIntent as LoadAttendanceIntentWrapper
import attendancetab.AttendanceTabHelper
import app.toolbar.ButtonStyle
import app.calendar.state.CalendarDayListener
import app.calendar.state.ClearSearchIntent as CalendarEventType
import com.mireno.app.R
import com.mireno.app.databinding.ComponentReservationBinding
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import databinding.SchedulingComponentBinding
import com.mireno.app.databinding.FragmentSchedulingBinding
import app.base.BaseActivity
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleTabAdapter.EmployeeSchedulePage
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import components.CalendarComponentHelper
import app.util2.endOfWeek
import app.util2.startOfWeek
import zalbevik.EmployeeSchedulePagerAdapter
import extensions.bundleSet
import app.core4.endOfDay
import app.core4.minusDuration as minusTime
import app.core4.plusDuration as plusTime
import app.core4.requireValue
import app.core4.startOfDay
import extensions.timeIntervalOf
import app.core4.startOfDay as truncateToDay
import app.core4.viewBinding
import invites.EmployeeListScrollListener
import app.schedule.invite.InitArgumentsIntent as LoadInvitesIntent
import app.schedule.invite.EmployeeSearchPageListener as SchedulePageChangeCallback
import app.schedule.invite.ScheduledInviteState
import app.schedule.invite.SchedulingScreenHelper
import invites.SearchInputFilter
import invites.SearchTextWatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.reservation.ResetEvent
import app.reservation.ReservationUpdateType
import schedulelist.ScheduleListHelper
import schedule.sheet.ScheduleSheetComponentContentType as ScheduleSheetEventType
import app.bottomtab.BottomTabEvent as AttendanceCache
import app.schedule.invite.InviteType
import components.ScheduleSheetComponent
import scheduling.FetchScheduleIntent
import scheduling.InitArgumentsIntent
import scheduling.LoadCalendarDateIntent
import scheduling.ScheduleKind
import scheduling.SchedulingState
import scheduling.StartMapsIntent
import app.core.KeyboardHelper
import app.base.BaseFragment
import utils.getBaseActivity
import app.core.setAnalyticsTag
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Calls must follow the fragment lifecycle order: onCreate connects the view models, onViewCreated
 * builds the helpers and observers, and onSaveInstanceState snapshots the state. Methods that
 * touch helpers assume onViewCreated has already run.
 */
class SchedulingFragment : SchedulingBaseFragment() {
    //region Properties
    override val layoutResId: Int = R.layout.fragment_scheduling

    /**
     * The binding is only valid while the fragment's view exists. It is read by
     * configureComponents, by setContentVisible and by the app bar offset listener.
     */
    val binding by viewBinding(FragmentSchedulingBinding::bind)

    /**
     * Assigned in configureComponents. reloadSchedule uses it, so reloadSchedule must not run
     * before the view has been created.
     */
    lateinit var calendarComponentView: CalendarComponentHelper
    /**
     * Assigned in configureComponents, and afterwards read through the local inviteComponent
     * alias.
     */
    lateinit var scheduledInviteComponentView: SchedulingScreenHelper

    @Inject
    lateinit var keyboardManager: KeyboardHelper

    private val envoyViewModel
            : EnvoyViewModel by activityViewModels()

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity. It is also handed to several of the fragment-scoped view models below.
     */
    val scheduleViewModel
            : ScheduleViewModel by activityViewModels()

    /**
     * Scoped to this fragment. It is the central screen state that the calendar, reservation,
     * invite and sheet helpers all observe.
     */
    val schedulingViewModel
            : SchedulingViewModel by viewModels()

    private val attendanceComponentViewModel
            : AttendanceComponentViewModel by viewModels()

    private val calendarComponentViewModel
            : CalendarComponentViewModel by viewModels()

    private val reservationComponentViewModel
            : ReservationComponentViewModel by viewModels()

    private val scheduledInviteComponentViewModel
            : ScheduledInviteComponentViewModel by viewModels()

    private val scheduleSheetComponentViewModel
            : ScheduleSheetComponentViewModel by viewModels()

    private val timeRangeViewModel
            : TimeRangeViewModel by viewModels()
    //endregion Properties

    //region onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are compared as literal values. For 9282 and 9501 the result codes are
        // also custom numbers, not RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9421 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result forces a schedule fetch and resets the reservation
                    // component.
                    schedulingViewModel.handleEvent(FetchScheduleIntent(true))
                    reservationComponentViewModel.handleAction(ResetEvent)
                }
            }
            9282 -> {
                when (resultCode) {
                    9284 -> reloadSchedule()
                    20222 -> {
                        // When the extras are missing, eventDate becomes null and is sent as 0L
                        // below. Both boolean flags default to false.
                        val eventDate = data?.extras?.getLong("EXTRA_DESK_DATE")
                        val deskReservation: Reservation? =
                            data?.extras?.getParcelable("EXTRA_DESK_RESERVATION")
                        val isCheckInTapped = data?.extras?.getBoolean("CHECK_IN_TAPPED")
                            ?: false
                        val isEditTapped = data?.extras?.getBoolean("EDIT_TAPPED")
                            ?: false

                        schedulingViewModel.handleEvent(
                            StartMapsIntent(
                                date = eventDate ?: 0L,
                                reservation = deskReservation,
                                entryType = when {
                                    isCheckInTapped -> MapEntryType.VIEW_PASS_CHECK_IN
                                    isEditTapped -> MapEntryType.VIEW_PASS_EDIT
                                    else -> MapEntryType.VIEW_PASS_VIEW
                                },
                            )
                        )
                    }
                }
            }
            9501 -> {
                if (resultCode == 9502) {
                    reloadSchedule()
                }
            }
        }
    }

    /**
     * Called from onActivityResult and from the pull-to-refresh listener. The flag checked here is
     * the same one that decides, in configureComponents, whether the initial load goes through
     * showCalendarPage or through FetchScheduleIntent.
     */
    fun reloadSchedule() {
        // With mobile schedule queries, the page is refreshed and the selected date reloaded,
        // falling back to now. Otherwise the whole schedule load starts again.
        if (schedulingViewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
            calendarComponentView.showCalendarPage(forceRefresh = true)
            // requireValue is used here, so the UI state must already hold a value by the time a
            // reload happens.
            val selectedDate = schedulingViewModel.getUiState().requireValue().selectedDate
            schedulingViewModel.handleEvent(
                LoadCalendarDateIntent(selectedDate ?: Date(), true)
            )
        } else {
            schedulingViewModel.handleEvent(FetchScheduleIntent(true))
        }
    }
    //endregion onActivityResult

    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the host activity is a BaseActivity. If the user or location is
        // invalid, onCreate returns before any view model wiring or state restore.
        val activity: Activity = requireActivity()
        if (!(activity as BaseActivity).isUserValid()) {
            return
        }
        if (!isLocationValid()) {
            return
        }

        // Accessing schedulingViewModel here creates the fragment-scoped view model. The shared
        // scheduleViewModel is injected only once, while the calendar view model reference is set
        // on every onCreate.
        schedulingViewModel.run {
            if (!isScheduleViewModelInitialized()) {
                scheduleViewModel = this@SchedulingFragment.scheduleViewModel
            }
            calendarComponentViewModel = this@SchedulingFragment.calendarComponentViewModel
        }

        schedulingViewModel.apply {
            // && binds tighter than ||. Navigation arguments are applied when there is no saved
            // bundle, or when the UI state and the schedule data both already hold values. Only
            // otherwise is the bundle read.
            if (getUiState().value != null && scheduleViewModel.getScheduleLiveData().value != null || savedInstanceState == null) {
                val args = this@SchedulingFragment.navArgs<SchedulingFragmentArgs>()
                handleEvent(
                    InitArgumentsIntent(
                        date = args.value.date,
                        reservationId = args.value.reservationId,
                        inviteMorePeople = args.value.inviteMorePeople
                    )
                )
            } else {
                // This key must match the one written in onSaveInstanceState. If the key is
                // absent, a default SchedulingState is used.
                savedInstanceState.getParcelable<SchedulingState>(
                    "instance.state." + SchedulingViewModel::class.java.simpleName
                )
                    .also {
                        this.getUiState().value = it ?: SchedulingState()
                    }
                // The shared schedule view model restores its own part from the same bundle that
                // its saveState filled.
                this@SchedulingFragment.scheduleViewModel.restoreState(savedInstanceState)
            }
        }
    }

    //region setWindowFlag
    fun setWindowFlag(on: Boolean) {
        // on=true clears FLAG_NOT_TOUCHABLE so the window takes touches again. on=false sets the
        // flag, which blocks touches on the whole activity window, not just this fragment. Nothing
        // happens when the fragment is detached and activity is null.
        if (on) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }
    //endregion setWindowFlag
    //endregion onCreate

    //region onSaveInstanceState
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each state is stored with its type field replaced by a fixed value (IDLE, RESTORE or
        // BASE). The bundle therefore keeps the data but not the last event kind.
        schedulingViewModel.getUiState().requireValue().also {
            bundleSet(
                outState,
                "instance.state." + SchedulingViewModel::class.java.simpleName,
                it.copy(type = ScheduleKind.IDLE)
            )
        }
        // The shared view model writes its own entries, which onCreate later reads back through
        // restoreState.
        scheduleViewModel.saveState(outState)
        attendanceComponentViewModel.getAttendanceState().requireValue()
            .also {
                bundleSet(
                    outState,
                    "instance.state." + AttendanceComponentViewModel::class.java.simpleName,
                    it.copy(type = AttendanceEventType.RESTORE)
                )
            }
        calendarComponentViewModel.getCalendarState().requireValue()
            .also {
                bundleSet(
                    outState,
                    "instance.state." + CalendarComponentViewModel::class.java.simpleName,
                    it.copy(type = CalendarEventType.BASE)
                )
            }
        reservationComponentViewModel.getState().requireValue()
            .also {
                bundleSet(
                    outState,
                    "reservationComponentViewModel.state",
                    it.copy(type = ReservationUpdateType.RESTORE)
                )
            }
        scheduledInviteComponentViewModel.getScheduleState().requireValue()
            .also {
                bundleSet(
                    outState,
                    "scheduledInviteComponentViewModel.state",
                    it.copy(type = InviteType.BASE)
                )
            }
        scheduleSheetComponentViewModel.getSheetState().requireValue()
            .also {
                bundleSet(
                    outState,
                    "instance.state." + ScheduleSheetComponentViewModel::class.java.simpleName,
                    it.copy(type = ScheduleSheetEventType.BASE)
                )
            }
        // The time range state is stored as it is, with no type reset, under its own key.
        timeRangeViewModel.getStateLiveData().requireValue()
            .also {
                bundleSet(outState, "instance.timerangedialog", it)
            }
    }
    //endregion onSaveInstanceState

    //region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set up before the components so the loading and visibility observers exist
        // first. LiveData only delivers to them once the view lifecycle is started.
        setupActivityListeners(view, savedInstanceState)
        configureComponents(view, savedInstanceState)
    }

    private fun setupActivityListeners(view: View, savedInstanceState: Bundle?) {
        // This repeats the wiring from onCreate, because onCreate can return early before reaching
        // it.
        if (!schedulingViewModel.isScheduleViewModelInitialized()) {
            schedulingViewModel.scheduleViewModel = this@SchedulingFragment.scheduleViewModel
        }

        // While the scheduling state is loading, setWindowFlag(false) makes the window
        // untouchable. When loading ends, touches are allowed again.
        schedulingViewModel.getUiState().observe(viewLifecycleOwner) { state ->
            setWindowFlag(!state.isLoading)
        }

        // The reservation and invite sections are hidden while the reservation state is loading.
        reservationComponentViewModel.getState().observe(viewLifecycleOwner) { state ->
            setContentVisible(!state.isLoading)
        }
    }
    //endregion onViewCreated

    //region onViewCreated
    private fun configureComponents(view: View, savedInstanceState: Bundle?) {
        val envoyActivity = requireActivity()
        // The calendar helper receives every view model, because the date it selects drives
        // attendance, reservation and scheduling loads.
        val calendarComponent = CalendarComponentHelper(
            activity = envoyActivity,
            fragment = this,
            binding = binding,
            viewModel = calendarComponentViewModel,
            attendanceComponentViewModel = attendanceComponentViewModel,
            reservationComponentViewModel = reservationComponentViewModel,
            schedulingViewModel = schedulingViewModel,
            scheduleViewModel = scheduleViewModel
        )
        binding.calendarView.let { calendarView ->
            calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS)
            calendarView.setAllowPastDateSelection(true)
            // Date changes and month changes each get their own listener instance, both wrapping
            // the same helper.
            calendarView.setOnDateChangedListener(CalendarDayListener(calendarComponent))
            calendarView.setOnMonthChangedListener(CalendarDayListener(calendarComponent))
        }
        val calendarLifecycleOwner = checkNotNull(viewLifecycleOwner) {
            "${LifecycleOwner::class.java} is not found."
        }
        // Three LiveData sources feed the calendar helper. The scheduling UI state is also
        // observed by the reservation, invite and sheet helpers further down.
        calendarComponentViewModel.getCalendarState()
            .observe(calendarLifecycleOwner) { calendarComponent.handleCalendarState(it) }
        reservationComponentViewModel.getState()
            .observe(calendarLifecycleOwner) { calendarComponent.handleReservationState(it) }
        schedulingViewModel.getUiState()
            .observe(calendarLifecycleOwner) { calendarComponent.handleList(it) }
        calendarComponentView = calendarComponent

        // With mobile schedule queries the page loads its calendar states; otherwise the schedule is fetched below.
        if (schedulingViewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
            // With mobile schedule queries on, the calendar page drives its own loading. Otherwise
            // the fetch at the end of this method does it.
            calendarComponentView.showCalendarPage()
        }
        if (schedulingViewModel.isAttendanceTabEnabled()) {
            val attendanceTab = AttendanceTabHelper(
                fragment = this,
                composeView = binding.attendanceTabCompose,
                binding = binding,
                viewModel = attendanceComponentViewModel,
                scheduleViewModel = scheduleViewModel
            )
            val attendanceLifecycleOwner = checkNotNull(viewLifecycleOwner) {
                "${LifecycleOwner::class.java} is not found."
            }
            attendanceComponentViewModel
                .getAttendanceState()
                .observe(attendanceLifecycleOwner) { attendanceTab.handleAttendanceError(it) }
            // Loads attendance for the current week, from the week start of today's midnight to
            // the week end of today's end of day.
            attendanceComponentViewModel.handleAction(
                LoadAttendanceIntentWrapper(
                    startDate = startOfWeek(truncateToDay(Date())),
                    endDate = endOfWeek(endOfDay(Date())),
                )
            )
        } else {
            binding.attendanceTabCompose.visibility = View.GONE
        }

        val reservationActivity = getBaseActivity<FragmentActivity>(this)
        // The stub is inflated here, and the returned root is bound to the reservation layout.
        // This runs once for each created view.
        val reservationBinding = ComponentReservationBinding.bind(binding.zalbeVik.inflate())
        val scheduleListHelper = ScheduleListHelper(
            activity = reservationActivity,
            fragment = this,
            binding = reservationBinding,
            navController = this@SchedulingFragment.view?.findNavController(),
            viewModel = reservationComponentViewModel,
            schedulingViewModel = schedulingViewModel,
            scheduleViewModel = scheduleViewModel,
            timeRangeViewModel = timeRangeViewModel
        )
        // The shared view model must be assigned before the helper's observers fire.
        reservationComponentViewModel.scheduleViewModel = scheduleViewModel
        // The classic buttons are wired only when neither the reservation compose flag nor the
        // calendar-view flag is on. If either is on, the details layout is hidden and the compose
        // content is shown instead.
        if (!reservationComponentViewModel.isReservationComposeEnabled() &&
            !reservationComponentViewModel.featureConfigManager.isCalendarViewEnabled()
        ) {
            reservationBinding.primaryActionButton.setOnClickListener { scheduleListHelper.onPrimaryActionClicked() }
            reservationBinding.unscheduleButton.setOnClickListener { scheduleListHelper.onUnscheduleClicked() }
            reservationBinding.unscheduleButton.setAnalyticsTag("unschedule")
            reservationBinding.overflowMenuButton.setOnClickListener { scheduleListHelper.onOverflowMenuClicked(it) }
            reservationBinding.overflowMenuButton.setAnalyticsTag("overflow_menu")
            reservationBinding.bookDeskButton.setOnClickListener { scheduleListHelper.onBookDeskClicked() }
            reservationBinding.bookDeskButton.setAnalyticsTag("book_desk")
        } else {
            reservationBinding.reservationDetailsLayout.visibility = View.GONE
            reservationBinding.reservationCompose.visibility = View.VISIBLE
            reservationBinding.reservationCompose.setContent {
                scheduleListHelper.ReservationContent()
            }
        }
        val reservationLifecycleOwner = checkNotNull(viewLifecycleOwner) {
            "${LifecycleOwner::class.java} is not found."
        }
        reservationComponentViewModel.getState()
            .observe(reservationLifecycleOwner) { scheduleListHelper.handleState(it) }
        schedulingViewModel.getUiState()
            .observe(reservationLifecycleOwner) { scheduleListHelper.handleSchedulingState(it) }
        timeRangeViewModel.getStateLiveData()
            .observe(reservationLifecycleOwner) { scheduleListHelper.handleTimeRange(it) }

        val inviteActivity = getBaseActivity<FragmentActivity>(this)
        val inviteBinding = SchedulingComponentBinding.bind(binding.inviteComponent.inflate())
        scheduledInviteComponentView = SchedulingScreenHelper(
            activity = inviteActivity,
            fragment = this,
            binding = inviteBinding,
            inviteButton = binding.inviteEmployeesButton,
            keyboardManager = keyboardManager,
            navController = this@SchedulingFragment.view?.findNavController(),
            viewModel = scheduledInviteComponentViewModel,
            schedulingViewModel = schedulingViewModel,
            scheduleViewModel = scheduleViewModel
        )
        val inviteComponent = scheduledInviteComponentView
        // Midnight today is the date sent to the invite view model in LoadInvitesIntent below.
        val inviteDate = startOfDay(Date())
        inviteComponent.inviteButton.setOnClickListener { inviteComponent.onInviteClicked() }
        inviteComponent.inviteButton.setAnalyticsTag("invite_employees")
        val inviteViewModel = inviteComponent.viewModel
        val employeeRecycler = inviteComponent.binding.employeeRecycler
        // isEmployeeListEnabled switches between two layouts. When it is true, the recycler,
        // search field and tab pager are shown; when it is false, only inviteContainer is visible.
        // The blocks below keep these visibilities opposite.
        if (inviteViewModel.isEmployeeListEnabled()) {
            employeeRecycler.adapter = inviteComponent.employeeAdapter
            employeeRecycler.addOnScrollListener(EmployeeListScrollListener(employeeRecycler, inviteComponent))
        } else {
            employeeRecycler.visibility = View.GONE
        }
        val inviteContainer = inviteComponent.binding.inviteContainer
        if (!inviteViewModel.isEmployeeListEnabled()) {
            inviteContainer.visibility = View.VISIBLE
        } else {
            inviteContainer.visibility = View.GONE
        }
        val searchInputLayout = inviteComponent.binding.searchInputLayout
        if (inviteViewModel.isEmployeeListEnabled()) {
            searchInputLayout.setEndIconOnClickListener { inviteComponent.onClearSearchClicked() }
            val searchEditText = inviteComponent.binding.searchEditText
            // Debounced search queries, starting with the current text
            callbackFlow<CharSequence?> {
                val watcher = searchEditText.doAfterTextChanged { trySend(it) }
                awaitClose { searchEditText.removeTextChangedListener(watcher) }
            }
                .onStart { emit(searchEditText.text) }
                .debounce(300L)
                .onEach { inviteComponent.onSearchQueryChanged(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            searchEditText.setTag(R.id.employee_adapter, AnalyticsTag("employee_search"))
            // Every edit to the field passes through this filter, which is built around the invite
            // helper.
            searchEditText.filters = arrayOf<InputFilter>(SearchInputFilter(inviteComponent))
            val searchTextWatcher = SearchTextWatcher(inviteComponent)
            // The watcher is attached as a span on the current text object, not through
            // addTextChangedListener.
            searchEditText.text?.setSpan(searchTextWatcher, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            searchInputLayout.visibility = View.GONE
        }
        val inviteFeatureFlags = inviteViewModel.featureFlags
        val schedulePager = inviteComponent.binding.schedulePager
        if (inviteViewModel.isEmployeeListEnabled()) {
            // The employeeScheduling flag drives both the tab state and the pager adapter, so the
            // two stay consistent.
            inviteComponent.setScheduleTabsEnabled(inviteFeatureFlags.employeeScheduling)
            schedulePager.adapter = EmployeeSchedulePagerAdapter(
                childFragmentManager,
                lifecycle,
                inviteFeatureFlags.employeeScheduling
            )
            // The page limit equals the number of pages, so every page stays created.
            schedulePager.offscreenPageLimit = EmployeeSchedulePage.values().size
            schedulePager.registerOnPageChangeCallback(SchedulePageChangeCallback(inviteComponent))
            // Tab titles come from the enum name at the same index, so adapter positions are
            // expected to follow EmployeeSchedulePage order.
            TabLayoutMediator(inviteComponent.binding.scheduleTabs, schedulePager) { tab, position ->
                tab.text = EmployeeSchedulePage.values()[position].name
            }.attach()
        } else {
            schedulePager.visibility = View.GONE
        }
        // The list is shown only when both the employee list and employee scheduling are enabled.
        inviteComponent.updateListVisibility(
            inviteViewModel.isEmployeeListEnabled() && inviteFeatureFlags.employeeScheduling
        )
        inviteComponent.updateInviteButton()
        val inviteLifecycleOwner = checkNotNull(viewLifecycleOwner) {
            "${LifecycleOwner::class.java} is not found."
        }
        inviteViewModel.getScheduleState()
            .observe(inviteLifecycleOwner) { inviteComponent.handleState(it) }
        // schedulingViewModel on the helper is nullable. If it is null, this observer is not
        // registered.
        inviteComponent.schedulingViewModel?.getUiState()
            ?.observe(inviteLifecycleOwner) { inviteComponent.handleSchedulingState(it) }
        inviteViewModel.handleEvent(LoadInvitesIntent(inviteDate))

        val sheetBinding = binding.datePickerBottomSheet
        val scheduleSheetComponentView = ScheduleSheetComponent(
            activity = requireActivity(),
            fragment = this,
            sheetBinding = sheetBinding,
            binding = binding,
            viewModel = scheduleSheetComponentViewModel,
            schedulingViewModel = schedulingViewModel,
            scheduleViewModel = scheduleViewModel,
            timeRangeViewModel = timeRangeViewModel
        )
        // The shared view model is assigned before the sheet observers are registered.
        scheduleSheetComponentViewModel.scheduleViewModel = scheduleViewModel
        sheetBinding.btContinue.run {
            setOnClickListener { scheduleSheetComponentView.onContinueButtonClicked() }
            setTag(R.id.employee_adapter, AnalyticsTag("multiday_schedule"))
        }
        val sheetFeatureFlags = scheduleSheetComponentViewModel.featureFlags
        val timeSelectTv = sheetBinding.timeSelectTv
        val trCalendarTime = sheetBinding.trCalendarTime
        val tvCalendarStartNow = sheetBinding.tvCalendarStartNow
        val swCalendarStartNow = sheetBinding.swCalendarStartNow
        // The start-now switch, the time range picker and its label only exist in multi-day mode.
        // Otherwise all four views are hidden.
        if (sheetFeatureFlags.isMultipleDaysEnabled()) {
            val isStartNowAvailable = sheetFeatureFlags.isMultipleDaysEnabled() &&
                sheetFeatureFlags.isTimeRangeEnabled() &&
                sheetFeatureFlags.isStartNowEnabled()
            // Narrow today's working hours to the part that is also open on each of the next six days
            var day = startOfDay(Date())
            // If today has no working interval, the first later day that has one becomes the
            // starting interval. Days returning null leave the interval unchanged.
            var interval = scheduleSheetComponentViewModel.getWorkingInterval(day)
            for (dayOffset in 1 until 7) {
                day = plusTime(day, 1, TimeUnit.DAYS)
                // Shifting day N back by N days puts its hours on today's date so they can be
                // compared. For example, today 9:00–17:00 and tomorrow 10:00–18:00 shifted back
                // give 10:00–17:00.
                var shiftedInterval = scheduleSheetComponentViewModel.getWorkingInterval(day)?.let {
                    it.copy(
                        date = minusTime(it.date, dayOffset, TimeUnit.DAYS),
                        endDate = minusTime(it.endDate, dayOffset, TimeUnit.DAYS)
                    )
                }
                if (shiftedInterval != null) {
                    if (interval != null) {
                        // Takes the later start and the earlier end. If the next day were
                        // 8:00–16:00, the running 10:00–17:00 would narrow to 10:00–16:00.
                        val start = if (interval.date < shiftedInterval.date) shiftedInterval.date else interval.date
                        val end = if (interval.endDate > shiftedInterval.endDate) shiftedInterval.endDate else interval.endDate
                        // The rebuilt Interval keeps only the two bounds. Other fields from the
                        // copied interval are not carried into it.
                        shiftedInterval = Interval(start, end)
                    }
                    interval = shiftedInterval
                }
            }
            swCalendarStartNow.visibility =
                if (interval != null && isStartNowAvailable) View.VISIBLE else View.GONE
            // The switch is checked before its listener is set, so this initial value does not
            // call onStartNowCheckedChanged.
            swCalendarStartNow.isChecked = true
            swCalendarStartNow.setOnCheckedChangeListener { _, isChecked ->
                scheduleSheetComponentView.onStartNowCheckedChanged(isChecked)
            }
            tvCalendarStartNow.visibility =
                if (interval != null && isStartNowAvailable) View.VISIBLE else View.GONE
            // The picker's own startNow flag is set to false here, separately from the switch.
            trCalendarTime.startNow = false
            val sheetFragmentManager = checkNotNull(childFragmentManager) {
                "${FragmentManager::class.java} is not found."
            }
            trCalendarTime.setClickFragmentManager(sheetFragmentManager)
            if (interval != null) {
                // The switch was just checked, so at setup this resolves to GONE. The same holds
                // for timeSelectTv below.
                trCalendarTime.visibility =
                    if (!swCalendarStartNow.isChecked && isStartNowAvailable) View.VISIBLE else View.GONE
                trCalendarTime.startOfDay = interval.date
                trCalendarTime.endOfDay = interval.endDate
                // The picker's bounds and its selection both cover the full narrowed interval.
                trCalendarTime.selectedInterval = timeIntervalOf(interval.date, interval.endDate)
            }
            trCalendarTime.updateView()
            timeSelectTv.visibility =
                if (!swCalendarStartNow.isChecked && isStartNowAvailable && interval != null) View.VISIBLE else View.GONE
        } else {
            swCalendarStartNow.visibility = View.GONE
            tvCalendarStartNow.visibility = View.GONE
            timeSelectTv.visibility = View.GONE
            trCalendarTime.visibility = View.GONE
        }

        checkNotNull(viewLifecycleOwner) {
            "${LifecycleOwner::class.java} is not found."
        }.run {
            scheduleSheetComponentViewModel
                .getSheetState()
                .observe(this) { scheduleSheetComponentView.handleSheetState(it) }
            schedulingViewModel
                .getUiState()
                .observe(this) { scheduleSheetComponentView.handleListMaxDateRange(it) }
            timeRangeViewModel
                .getStateLiveData()
                .observe(this) { scheduleSheetComponentView.handleTimeRange(it) }
        }

        binding.refreshLayout.setOnRefreshListener(this@SchedulingFragment::reloadSchedule)
        val args = navArgs<SchedulingFragmentArgs>()
        // Fullscreen mode applies when the nav argument asks for a back button, or when the
        // fragment is hosted by an activity other than EnvoyActivity.
        val isFullscreen = args.value.showBackButton || this.activity !is EnvoyActivity
        binding.scheduleToolbar.run {
            shrinkableTitle = true
            setTitle(getString(R.string.schedule))
            setCloseDisplayed(isFullscreen)
            if (isFullscreen) {
                setBackArrow(true)
                // Inside EnvoyActivity, closing goes through the activity's back handling.
                // Anywhere else, it pops the navigation back stack.
                setCloseButtonListener {
                    if (this@SchedulingFragment.activity is EnvoyActivity) {
                        (requireActivity() as EnvoyActivity).onBackPressed()
                    } else {
                        this@SchedulingFragment.view?.findNavController()?.popBackStack()
                    }
                }
            }
            endButton.run {
                visibility = View.VISIBLE
                setOnClickListener { schedulingViewModel.onSelectMultipleClicked() }
                isEnabled = true
                setText(getString(R.string.select_multiple))
                style = ButtonStyle.TEXT
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.marginEnd = resources.getDimensionPixelSize(R.dimen.toolbar_z_margin_end)
                // The layout params are assigned back so the new end margin takes effect.
                layoutParams = lp
                setTag(R.id.employee_adapter, AnalyticsTag("select_multiple"))
            }
        }
        binding.scheduleAppbarLayout.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout, verticalOffset: Int
                ) {
                    // An offset of 0 means the app bar is fully expanded. Pull-to-refresh only
                    // works in that position, so it doesn't compete with collapsing the bar.
                    binding.refreshLayout.isEnabled = verticalOffset == 0
                }
            })

        // The back-stack entry is captured once. Its results are handled on every resume of that
        // entry.
        val currentBackStackEntry = findNavController().currentBackStackEntry
        val resultObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                schedulingViewModel.handleNavigationResult(currentBackStackEntry)
            }
        }
        currentBackStackEntry?.lifecycle?.addObserver(resultObserver)
        // The result observer is removed when this view is destroyed, so a later view does not
        // handle results through a stale observer.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                currentBackStackEntry?.lifecycle?.removeObserver(resultObserver)
            }
        })
        AttendanceCache.BOTTOM_TAB_CHANGE_IDLE.stop()

        // This is the initial load for the non-mobile-query path and pairs with the
        // showCalendarPage call above.
        if (!schedulingViewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
            schedulingViewModel.handleEvent(FetchScheduleIntent(true))
        }
    }
    //endregion onViewCreated

    //region Private Methods
    fun setContentVisible(visible: Boolean) {
        // Both sections are shown or hidden together, driven by the reservation loading state.
        binding.zalbeVik.visibility = if (visible) View.VISIBLE else View.GONE
        binding.inviteComponent.visibility = if (visible) View.VISIBLE else View.GONE
    }
    //endregion Private Methods
}
