/*
 * Hosts the home screen: it builds five component handlers over view models scoped to this
 * fragment, plus the home and envoy view models shared with the activity, and then sends refreshes
 * and returned results out to them. Data comes in from taps, activity results, permission answers
 * and a local sign-in broadcast, and goes to onIntent calls. It comes back through uiState
 * observers that redraw the screen. The handlers are lateinit and are assigned only in
 * onViewCreated, so refreshAll, refreshAfterDateChange and most onActivityResult branches depend
 * on that method having run past its location check.
 */
package com.mireno.app.ui.screens.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import coil.load

import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.analytics2.ElementTapped
import announcement.AnnouncementBinder as AnnouncementComponentHandler
import app.attendance.week.AttendanceWeekComponentHandler
import app.attendance.week.RefreshIntent as LoadWeekIntent
import app.bridera.CallAssistanceEndFragment
import app.bridera.CallEndReason
import app.card.Announcement
import app.card.VisitCard as OfficeCard
import app.card.ScreeningCheckInCard
import app.home.signin.OfficeCardComponentHandler
import app.home.signin.ResetCardsIntent
import app.home.signin.ScreeningCardCompletedIntent
import components.ExploreComponentHandler
import app.core.PhotoUtils.onPhotoPermissionResult as onPermissionsResult
import app.core.showSnackbarForFragment
import employees.EmployeesComponentHandler
import employees.LoadEmployeesIntent
import app.envoy.ui.ShowActivityResult as ClearSearchIntent
import app.envoy.ui.GeofenceSetup as LoadEnvoyDataIntent
import app.explore.LoadExploreIntent
import homescreen.ActionIconClickedIntent
import homescreen.AmenityFragment
import homescreen.AnnouncementResultIntent
import homescreen.AutoSignInContinueIntent
import homescreen.CardActionFailedIntent
import homescreen.DestroyIntent
import homescreen.EmployeeSelectionChangedIntent
import homescreen.HomeLoadCompleteIntent
import app.home.support.HomeState
import app.home.support.HomeFragmentCallback
import homescreen.LoadHomeDataIntent
import homescreen.LoadNotificationsIntent
import homescreen.LoadWalkthroughIntent
import homescreen.LocationClickedIntent
import homescreen.PermissionsResultIntent
import app.home.support.PhotoUriChosenIntent
import app.home.support.PhotoCropIntent
import com.canhub.cropper.CropImageContract
import homescreen.QuickActionClickedIntent
import homescreen.ResumeIntent
import homescreen.SettingsClosedIntent
import app.home.support.StartDeskIntent
import app.home.support.StartMapsIntent
import homescreen.WalkthroughDoneIntent
import homescreen.WalkthroughPageSelectedIntent
import analytics.LoadTimeTracker
import app.bottomtab.BottomTabEvent
import app.core4.startOfDay
import app.core4.viewBinding

import com.mireno.app.R
import com.mireno.app.databinding.FragmentHomeBinding
import app.databinding.AnnouncementBinding
import app.databinding.AttendanceWeekBinding
import app.databinding.OfficeCardBinding
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Visitor

import java.util.ArrayList
import java.util.Date

/**
 * HomeViewModel and EnvoyViewModel are shared with the activity, so state sent to them outlives
 * this fragment's view. The five component view models belong to the fragment and are handed out
 * when the view is created, some of them to several handlers.
 */
class HomeFragment : AmenityFragment() {

    override val layoutResId = R.layout.fragment_home
    val binding by viewBinding(FragmentHomeBinding::bind)
    /** The office card's views in the same layout (its handler's binding). */
    val componentBinding by viewBinding(OfficeCardBinding::bind)
    /** The announcement row's and the attendance week strip's views in the same layout, one binding each. */
    val announcementBinding by viewBinding(AnnouncementBinding::bind)
    val attendanceWeekBinding by viewBinding(AttendanceWeekBinding::bind)
    val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Built lazily on first access in onCreate and then reused, so onDestroy unregisters the same
     * instance that was registered. Each SIGNED_IN broadcast asks the home view model to reload
     * its data and ignores the intent's contents.
     */
    private val signedInReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                homeViewModel.onIntent(LoadHomeDataIntent)
            }
        }
    }

    private val announcementViewModel: AnnouncementComponentViewModel by viewModels()

    private val attendanceWeekViewModel: AttendanceWeekComponentViewModel by viewModels()

    private val employeesViewModel: EmployeesComponentViewModel by viewModels()

    val employeeSelectedViewModel: EmployeeSelectedViewModel by viewModels()

    private val exploreViewModel: ExploreComponentViewModel by viewModels()

    private val officeCardViewModel: OfficeCardComponentViewModel by viewModels()

    val envoyViewModel: EnvoyViewModel by activityViewModels()

    /**
     * Assigned only in onViewCreated after the location check. Reading any of these before then,
     * or after the early return there, throws UninitializedPropertyAccessException.
     */
    lateinit var announcementComponentHandler: AnnouncementComponentHandler
    lateinit var attendanceWeekComponentHandler: AttendanceWeekComponentHandler
    lateinit var employeesComponentHandler: EmployeesComponentHandler
    lateinit var exploreComponentHandler: ExploreComponentHandler
    lateinit var officeCardComponentHandler: OfficeCardComponentHandler

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the result API requires. Every result, whatever its code, first refreshes all
     * components, and the crop parse then runs on that same result.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        refreshAll()
        // The crop that CREATE_PHOTO_FILE opened answers here with the cropped photo.
        homeViewModel.onIntent(PhotoCropIntent(CropImageContract().parseResult(it.resultCode, it.data).uriContent))
    }

    /**
     * Each time the icon is shown, the click listener is set again to send
     * ActionIconClickedIntent. Hiding only sets GONE and leaves the old listener on the view.
     */
    fun setActionIconVisible(visible: Boolean) {
        if (visible) {
            binding.toolbar.actionIcon.also { icon ->
                icon.visibility = View.VISIBLE
                icon.setOnClickListener {
                    homeViewModel.onIntent(ActionIconClickedIntent)
                }
            }
        } else {
            binding.toolbar.actionIcon.visibility = View.GONE
        }
    }

    /**
     * Reloads the content that depends on today: the employees schedule from the start of the
     * current day, the week strip, explore and the office cards. Unlike refreshAll, it skips
     * announcements and loads the schedule without checking the employeeScheduling flag.
     */
    fun refreshAfterDateChange() {
        employeesComponentHandler.loadSchedule(startOfDay(Date()))
        attendanceWeekComponentHandler.viewModel.onIntent(LoadWeekIntent)
        exploreComponentHandler.viewModel.onIntent(LoadExploreIntent)
        officeCardComponentHandler.emitRetry()
    }

    /**
     * Dispatches on the pair of request code and result code. A request code whose result code
     * matches none of its branches does nothing, and an unknown request code returns. Several
     * branches throw IllegalStateException when a required extra is missing, instead of ignoring
     * the result.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val snackbarIconResId = R.drawable.event_handler_icon_res

        when (requestCode) {
            410 -> {
                if (resultCode == 411) {
                    officeCardComponentHandler.emitRetry()
                } else if (resultCode == 412) {
                    homeViewModel.onIntent(CardActionFailedIntent)
                }
            }

            420 -> {
                if (resultCode == 421) {
                    // A missing data intent or extra reads as false, so
                    // SettingsClosedIntent(false) is sent.
                    val shouldRecreate = data?.extras?.getBoolean("shouldRecreate") ?: false
                    homeViewModel.onIntent(SettingsClosedIntent(shouldRecreate))
                }
                // The picker finishes an office switch with 422: the home shows the new office's name and
                // reloads its cards and week, as after the profile's picker.
                if (resultCode == 422) homeViewModel.onIntent(SettingsClosedIntent(false))
            }

            846 -> {
                if (resultCode == 847) {
                    // Read with get rather than getString, so whatever is stored under the key
                    // goes into the string format as it is, and null is used when the key is
                    // absent.
                    val email = data?.extras?.get("user_email")
                    val title = getString(R.string.home_fragment_title_2)
                    showSnackbarForFragment(title, getString(R.string.home_fragment_title, email), iconResId = snackbarIconResId)
                }
            }

            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped image comes back as an extra; otherwise fall back to the intent data.
                    val uri = data?.extras?.get("com.mireno.app.IMAGE_URI") as? Uri ?: data?.data
                    homeViewModel.onIntent(PhotoUriChosenIntent(uri))
                }
            }

            1337 -> {
                if (resultCode == 1338) {
                    val booked = data?.extras?.getString("booked_message")
                    // No snackbar is shown when the message extra is missing.
                    if (booked != null) {
                        showSnackbarForFragment(getString(R.string.home_fragment_icon, booked), iconResId = snackbarIconResId)
                    }
                }
            }

            2501 -> {
                if (resultCode == 2503) {
                    // The card is required. A missing card and a card that is not a
                    // ScreeningCheckInCard both throw, and the second case names the card's kind.
                    val card = data?.extras?.getParcelable<OfficeCard>("EXTRA_PREREGISTRATION_CARD")
                        ?: throw IllegalStateException("no screening card?")
                    if (card is ScreeningCheckInCard) {
                        officeCardComponentHandler.viewModel.onIntent(
                            ScreeningCardCompletedIntent(card)
                        )
                    } else {
                        throw IllegalStateException(
                            "Invalid card received on activity result: ${card.kind.name}"
                        )
                    }
                }
            }

            2554 -> {
                if (resultCode == 2555) {
                    // Passes true, the same flag refreshAll uses; only the announcements reload.
                    announcementComponentHandler.loadAnnouncements(true)
                }
            }

            7000 -> {
                if (resultCode == 7001) {
                    val visitor = data?.extras?.getParcelable<Visitor>("EXTRA_VISITOR")
                    // The visitor itself is not used; whether it is present only decides whether
                    // the office cards are retried.
                    if (visitor != null) {
                        officeCardComponentHandler.emitRetry()
                    }
                }
            }

            8470 -> {
                if (resultCode == 8480) {
                    // Falls back to CALL_ENDED when data is null, when the extra is missing, or
                    // when it is not a CallEndReason. The value then reaches the dialog under a
                    // different key, EXTRA_CALL_END_REASON.
                    val type = data?.getSerializableExtra("EXTRA_CALL_ASSISTANCE_END_REASON") as? CallEndReason
                        ?: CallEndReason.CALL_ENDED
                    // The dialog is shown through the manager that holds this fragment, not
                    // through its child manager.
                    val fragmentManager = parentFragmentManager
                    val args = Bundle().apply {
                        putSerializable("EXTRA_CALL_END_REASON", type)
                    }
                    CallAssistanceEndFragment().apply {
                        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleV2)
                        arguments = args
                        show(fragmentManager, "ZalreRoEndDialog")
                    }
                }
            }

            9000 -> {
                // Read before the result code is checked. The retry needs both result code 9001
                // and a true flag, and a missing flag counts as false.
                val refreshOfficeCards = data?.extras?.getBoolean("refresh-office-cards") ?: false
                if (resultCode == 9001 && refreshOfficeCards) {
                    officeCardComponentHandler.emitRetry()
                }
            }

            9282 -> if (resultCode == 9284) {
                refreshAfterDateChange()
            } else if (resultCode == 20221) {
                // containsKey is checked first because getLong returns 0 for a missing key, which
                // would otherwise become a valid-looking Date at the epoch. With no key,
                // dateMillis is null and the next statement throws.
                val dateMillis = data?.extras?.takeIf { it.containsKey("EXTRA_DESK_DATE") }?.getLong("EXTRA_DESK_DATE")
                val desk = data?.extras?.getParcelable<Desk>("EXTRA_DESK")
                val date = dateMillis?.let { Date(it) }
                    ?: throw IllegalStateException("No date found when viewing desk.")
                // Both the date and the desk must be present before StartDeskIntent is sent. The
                // date is checked first, so a result missing both reports the date.
                if (desk == null) {
                    throw IllegalStateException("No desk found when viewing desk.")
                }
                homeViewModel.onIntent(StartDeskIntent(desk, date))
            } else if (resultCode == 20222) {
                // No containsKey check here: a missing key reads as 0, and a missing data intent
                // becomes 0 through the ?: below. StartMapsIntent gets 0L in both cases.
                val dateMillis = data?.extras?.getLong("EXTRA_DESK_DATE")
                val reservation = data?.extras?.getParcelable<Reservation>("EXTRA_DESK_RESERVATION")
                val checkInClicked = data?.extras?.getBoolean("CHECK_IN_TAPPED")
                    ?: false
                val editClicked = data?.extras?.getBoolean("EDIT_TAPPED")
                    ?: false

                // Check-in wins over edit. With CHECK_IN_TAPPED and EDIT_TAPPED both true, the
                // action is VIEW_PASS_CHECK_IN; with neither, it is VIEW_PASS_VIEW.
                val buttonAction = if (checkInClicked) {
                    MapEntryType.VIEW_PASS_CHECK_IN
                } else if (editClicked) {
                    MapEntryType.VIEW_PASS_EDIT
                } else {
                    MapEntryType.VIEW_PASS_VIEW
                }

                homeViewModel.onIntent(
                    StartMapsIntent(dateMillis ?: 0L, reservation, buttonAction)
                )
            }

            9421 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Order is reset cards, reload date-dependent content, then report the
                    // result to the activity (it counts towards the review prompt).
                    officeCardComponentHandler.viewModel.onIntent(ResetCardsIntent)
                    refreshAfterDateChange()
                    val activity = requireActivity()
                    envoyViewModel.onIntent(ClearSearchIntent(activity, true))
                }
            }

            9501 -> {
                if (resultCode == 9502) {
                    officeCardComponentHandler.emitRetry()
                }
            }

            74748 -> {
                if (resultCode == 74749) {
                    val announcement = data?.extras?.getParcelable<Announcement>("announcement")
                    // Only a non-null announcement is forwarded; other results under this code are
                    // ignored.
                    if (announcement != null) {
                        homeViewModel.onIntent(AnnouncementResultIntent(announcement))
                    }
                }
            }

            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter().apply {
            addAction("com.mireno.app.SIGNED_IN")
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(signedInReceiver, intentFilter)
        // Replaces the activity-scoped uiState on every creation of this fragment. It uses the
        // saved HomeState when the bundle holds one under homeViewModel.state, and a fresh
        // HomeState otherwise, so state left in the view model by an earlier instance is
        // discarded.
        homeViewModel.uiState.value =
            savedInstanceState?.getParcelable<HomeState>("homeViewModel.state") ?: HomeState()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs for the fragment rather than its view, so it pairs with the registration made in
        // onCreate.
        homeViewModel.onIntent(DestroyIntent)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(signedInReceiver)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // An invalid location stops setup here, before any listeners, observers or handlers are
        // set up. Nothing that reads the lateinit handlers may run for this view afterwards.
        if (!isLocationValid()) {
            return
        }

        (homeViewModel.analytics as AnalyticsTracker).setCurrentScreen("home")

        val arguments = arguments
        // The auto sign-in continuation and the load-complete report are sent only when the
        // fragment has arguments. HomeLoadCompleteIntent also needs the named key to be present in
        // LoadTimeTracker.timers.
        if (arguments != null) {
            val launchMode = arguments.getString("mode")
            if (launchMode != null && launchMode == "autoSignInContinue") {
                homeViewModel.onIntent(AutoSignInContinueIntent)
            }

            if (LoadTimeTracker.timers.containsKey("Load Time - Home Screen Complete Load")) {
                homeViewModel.onIntent(HomeLoadCompleteIntent)
            }
        }

        with(binding.headerBackground) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            // Converts 1 dp to pixels with the system density; at density 2.75 the elevation is
            // 2.75 px.
            elevation = 1 * Resources.getSystem().displayMetrics.density
        }

        val logoUrl = homeViewModel.officeLocationManager.findActiveLocation()?.theme?.logoUrl
        // The same drawable serves as placeholder and error image, so a slow load and a failed one
        // look alike.
        binding.toolbar.locationLogo.load(logoUrl) {
            placeholder(R.drawable.image_envoy)
            error(R.drawable.image_envoy)
        }

        binding.toolbar.locationName.apply {
            val location = homeViewModel.officeLocationManager.findActiveLocation()
            // Falls back to the current user's company name when no location is active.
            text = location?.name ?: homeViewModel.userManager.currentUser?.companyName
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dropdown, 0)
            setOnClickListener {
                homeViewModel.onIntent(LocationClickedIntent)
            }
            setTag(R.id.operator, ElementTapped("select_location"))
        }

        with(binding.toolbar.quickActionIcon) {
            val featureConfig = homeViewModel.featureConfigManager.state
            // The quick action icon is only useful when at least one quick action feature is on.
            val hide = !featureConfig.visitorList && !featureConfig.deliveries.enabled &&
                !featureConfig.desksFeatureConfiguration.enabled && !featureConfig.roomMeetings.booking &&
                !featureConfig.workplaceInvites && !featureConfig.ticketing
            // With only ticketing enabled, hide is false and the icon shows; with all six flags
            // off, it is gone.
            visibility = if (hide) View.GONE else View.VISIBLE
            setOnClickListener {
                homeViewModel.onIntent(QuickActionClickedIntent)
            }
            setTag(
                R.id.operator,
                ElementTapped("quick_action_tab")
            )
        }

        binding.walkthroughCarousel.apply {
            val pager = featureWalkthroughViewPager

            // Reads currentItem when Done is tapped, so the intent carries the page showing at
            // that moment.
            onDoneButtonClickListener = {
                homeViewModel.onIntent(WalkthroughDoneIntent(pager.currentItem))
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Every page change reports its position, whether it came from a swipe or was set
                // in code.
                override fun onPageSelected(position: Int) {
                    homeViewModel.onIntent(WalkthroughPageSelectedIntent(position))
                }
            })
        }

        binding.swipeRefresh.apply {
            // Pull to refresh runs the same refreshAll as the first load and every launcher
            // result.
            setOnRefreshListener {
                refreshAll()
            }
        }

        // Read once when the view is created. The cast requires userManager to be a
        // SessionManager2 and throws otherwise.
        binding.signInView.visibility = (homeViewModel.userManager as SessionManager2).loginVisibility

        // LiveData delivers only once the view lifecycle is started, which is after this method
        // returns, so the handlers assigned below already exist at the first delivery. Each state
        // builds a new HomeFragmentCallback and invokes it.
        homeViewModel.uiState.observe(viewLifecycleOwner) { state ->
            HomeFragmentCallback(this, 0)(state)
        }

        homeViewModel.notificationHandler.events.observe(viewLifecycleOwner, Observer<String> { message ->
            showSnackbarForFragment(message)
        })

        // Every selection state from the employee selection view model is forwarded unchanged to
        // the home view model.
        employeeSelectedViewModel.uiState.observe(viewLifecycleOwner) { state ->
            homeViewModel.onIntent(EmployeeSelectionChangedIntent(state))
        }

        // Every handler requires the host activity to be an EnvoyActivity; the cast throws
        // otherwise.
        this.announcementComponentHandler = AnnouncementComponentHandler(
            requireActivity() as EnvoyActivity,
            this,
            announcementBinding,
            announcementViewModel,
            homeViewModel
        )

        this.attendanceWeekComponentHandler = AttendanceWeekComponentHandler(
            requireActivity() as EnvoyActivity,
            this,
            attendanceWeekBinding,
            attendanceWeekViewModel
        )

        // attendanceWeekViewModel goes to the week, employees and office card handlers, and
        // officeCardViewModel goes to the employees and office card handlers. A change made
        // through one handler is therefore visible to the others sharing that view model.
        this.employeesComponentHandler = EmployeesComponentHandler(
            requireActivity() as EnvoyActivity,
            this,
            binding,
            employeesViewModel,
            homeViewModel,
            attendanceWeekViewModel,
            officeCardViewModel
        )

        this.exploreComponentHandler = ExploreComponentHandler(
            requireActivity() as EnvoyActivity,
            this,
            binding,
            exploreViewModel
        )

        this.officeCardComponentHandler = OfficeCardComponentHandler(
            requireActivity() as EnvoyActivity,
            this,
            componentBinding,
            officeCardViewModel,
            attendanceWeekViewModel,
            homeViewModel
        )

        // Must follow all five assignments above, since refreshAll reads every handler.
        refreshAll()

        dispatchInitialEvents()

        // Both events are marked only after the first refresh and the initial intents have been
        // sent.
        BottomTabEvent.SPLASH_SCREEN_IDLE.markIdle()
        BottomTabEvent.BOTTOM_TAB_CHANGE_IDLE.markIdle()
    }

    /**
     * Requests home data, walkthrough and notifications in that order, then the envoy data on the
     * activity-scoped view model. The sign-in broadcast repeats only the first of these.
     */
    fun dispatchInitialEvents() {
        homeViewModel.onIntent(LoadHomeDataIntent)
        homeViewModel.onIntent(LoadWalkthroughIntent)
        homeViewModel.onIntent(LoadNotificationsIntent)

        envoyViewModel.onIntent(LoadEnvoyDataIntent)
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, including the first one right after the view is created.
        homeViewModel.onIntent(ResumeIntent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1982) {
            // Pairs each permission name with whether it was granted. For example, CAMERA and
            // READ_MEDIA_IMAGES with results 0 and -1 give {CAMERA=true, READ_MEDIA_IMAGES=false}.
            // zip stops at the shorter array, and a repeated name keeps its last answer.
            val granted = ArrayList<Boolean>(grantResults.size)
            for (result in grantResults) {
                granted.add(result == PackageManager.PERMISSION_GRANTED)
            }
            val resultMap = permissions.zip(granted).toMap()

            homeViewModel.onIntent(PermissionsResultIntent(resultMap))
        }

        // Runs for every request code, including 1982, after the home view model has been told.
        onPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Loads every component: announcements with the true flag, the week strip, the employee list
     * only while employeeScheduling is on, explore, and a retry of the office cards.
     */
    fun refreshAll() {
        this.announcementComponentHandler.loadAnnouncements(true)
        this.attendanceWeekComponentHandler.viewModel.onIntent(LoadWeekIntent)
        val employeesComponentViewModel = this.employeesComponentHandler.viewModel
        // The flag is read from the employees view model's featureConfigManager on each call, so a
        // change takes effect on the next refresh.
        if (employeesComponentViewModel.featureConfigManager.state.employeeScheduling) {
            employeesComponentViewModel.onIntent(LoadEmployeesIntent)
        }
        this.exploreComponentHandler.viewModel.onIntent(LoadExploreIntent)
        this.officeCardComponentHandler.emitRetry()
    }
}
