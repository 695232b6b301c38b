package app.ui.events

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.account.SessionManager2
import Hj.CoroutineLauncher
import app.analytics.LoadTimeTracker
import app.analytics.events.AnalyticsProperties
import app.analytics2.AnalyticsTracker
import app.calendar.state.CalendarComponentState
import app.calendar.state.CalendarIntent
import app.calendar.state.CalendarMonthSelectedIntent
import app.calendar.state.CalendarState
import app.calendar.state.LoadCalendarDateIntent
import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.directory.DirectoryRepository
import app.directory.UserScope
import app.envoy.ui.AutoSignInCheck
import app.envoy.ui.BottomTabSelected
import app.envoy.ui.CacheUpdateAction
import app.envoy.ui.CheckPermissions
import app.envoy.ui.DeepLinkIntent
import app.envoy.ui.EnvoyReturnEvent
import app.envoy.ui.EnvoyState
import app.envoy.ui.FeatureCheck
import app.envoy.ui.GeofenceSetup
import app.envoy.ui.LoadCoworkers
import app.envoy.ui.ParseDeepLinkIntent
import app.envoy.ui.PrivacyPolicyCheck
import app.envoy.ui.ProfileNoticeCheck
import app.envoy.ui.RefreshLocations
import app.envoy.ui.RefreshNavigation
import app.envoy.ui.ResumeUpdateCheck
import app.envoy.ui.ShowActivityResult
import app.envoy.ui.ShowReviewPrompt
import app.envoy.ui.StartUpdateCheck
import app.envoy.ui.UpdateInstallResult
import app.geofence.GeofenceManager
import app.geofence.db.StringUtils
import app.parcel2.InitArgumentsIntent
import app.parcel2.PhoneNumberClickIntent
import app.parcel2.RecipientSentLogIntent
import app.parcel2.RecipientSentLogState
import app.parcel2.RecipientSentLogType
import app.signin.SignInServiceStarter
import app.card.StateError
import app.user.model.PrivacyPolicyStatus
import app.util2.AnalyticsHelpers
import app.util2.DateUtilsKt
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.google.android.gms.location.GeofencingRequest
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Handles the intents collected for the view model held in viewModel.
class ViewModelEventCollector internal constructor(val kind: Int, val viewModel: Any) : FlowCollector<Any?> {

    /**
     * Handles one DeepLinkIntent for an EnvoyViewModel. Each branch updates the state LiveData,
     * writes preferences, or calls a manager. Subtypes not listed here do nothing, and the method
     * always returns Unit.
     */
    private fun handleEnvoyIntent(continuation: Continuation<*>, value: Any?): Any {
        val intent = value as DeepLinkIntent
        val isStartUpdate = intent is StartUpdateCheck
        val viewModel = this.viewModel as EnvoyViewModel
        if (isStartUpdate) {
            viewModel.appUpdateManager.startUpdateCheck()
        } else if (intent is ResumeUpdateCheck) {
            viewModel.appUpdateManager.resumeUpdateCheck(viewModel)
        } else if (intent is UpdateInstallResult) {
            val result = intent.resultCode
            // -1 and 0 match Activity.RESULT_OK and RESULT_CANCELED, which are only logged. Only 1
            // is treated as a failure that shows an error state, and any other code is ignored
            // without a log.
            if (result != -1) {
                if (result != 0) {
                    if (result == 1) {
                        Timber.e("Failed to install the app update.")
                        val data = viewModel.getStateData()
                        // Reads the current state so copy() keeps every field other than type and
                        // stateError.
                        val state = LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState
                        data.setValue(
                            state.copy(
                                type = EnvoyState.Type.ERROR,
                                stateError = StateError(2132017908, 2132019206, 2131231446)
                            )
                        )
                    }
                } else {
                    Timber.i("The app update was cancelled.")
                }
            } else {
                Timber.i("The app update install was initiated.")
            }
        } else if (intent is ShowActivityResult) {
            val activity = intent.activity
            val sessionManager = viewModel.userManager as SessionManager2
            // The counter is raised before the eligibility check below, so the launch that makes
            // it a multiple of 3 can itself show the prompt.
            if (intent.isNewLaunch) {
                val count = sessionManager.getDeprecatedPrefs().lastAskedForReview + 1
                sessionManager.getDeprecatedPrefs().lastAskedForReview = count
            }
            if (!sessionManager.preferences.reviewPromptDisabled) {
                val deprecatedPrefs = sessionManager.storedDeprecatedPrefs
                // With no stored prefs the prompt is never shown.
                if (deprecatedPrefs != null) {
                    val successCount = deprecatedPrefs.successCount
                    val neverAsk = deprecatedPrefs.lastAskedForReview
                    // reviewTimestamp is read as epoch milliseconds. 604800000 = 7 × 24 × 3600 ×
                    // 1000, one week. Example: successCount 6 or lastAskedForReview 3 qualifies
                    // once a week has passed, while 0 never does.
                    val timestamp = Date(deprecatedPrefs.reviewTimestamp)
                    // At least one week since the stored timestamp and a count that is a non-zero multiple of 3
                    if (System.currentTimeMillis() - timestamp.time >= 604800000L &&
                        (successCount != 0 && successCount % 3 == 0 || neverAsk != 0 && neverAsk % 3 == 0)
                    ) {
                        viewModel.reviewManager.launchReview(activity)
                    }
                }
            }
        } else if (intent is BottomTabSelected) {
            val id = intent.tabId
            // Any tab selection drops the home-screen load and sign-in flow timers, so a later
            // stop of either timer finds nothing to measure.
            val timers = LoadTimeTracker.timers
            if (timers.containsKey("Load Time - Home Screen Complete Load")) {
                timers.remove("Load Time - Home Screen Complete Load")
            }
            if (timers.containsKey("Flow Time - Sign-In on Home Screen")) {
                timers.remove("Flow Time - Sign-In on Home Screen")
            }
            // Only these five tab ids are accepted. Any other id throws IllegalStateException, so
            // a new bottom tab needs a case here.
            when (id) {
                R.id.bottom_nav_directory -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "directory_tab")
                }
                R.id.bottom_nav_home -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "home_tab")
                }
                R.id.bottom_nav_map -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "map_tab")
                }
                R.id.bottom_nav_profile -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "profile_tab")
                }
                R.id.bottom_nav_schedule -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "schedule_tab")
                }
                else -> throw IllegalStateException("Invalid bottom tab ID: $id")
            }
        } else if (intent is CheckPermissions) {
            val context = viewModel.context
            val sdkInt = Build.VERSION.SDK_INT
            // Comparisons with 0 use PackageManager.PERMISSION_GRANTED. Below API 29 background
            // location is not a separate permission, so it counts as granted.
            val hasBackgroundLocation = !(sdkInt >= 29 &&
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                ) != 0)
            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist from API 31. On API 30 and below
            // Bluetooth counts as granted, and from 31 both permissions are required.
            val hasBluetooth = !(sdkInt > 30 &&
                (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.BLUETOOTH_CONNECT"
                ) != 0 || ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.BLUETOOTH_SCAN"
                ) != 0))
            val hasFineLocation = ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
            val missingPhonePermissions: MutableList<String> = ArrayList()
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.MANAGE_OWN_CALLS"
                ) != 0
            ) {
                missingPhonePermissions.add("android.permission.MANAGE_OWN_CALLS")
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != 0) {
                missingPhonePermissions.add("android.permission.CALL_PHONE")
            }
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.READ_PHONE_NUMBERS"
                ) != 0
            ) {
                missingPhonePermissions.add("android.permission.READ_PHONE_NUMBERS")
            }
            missingPhonePermissions.isEmpty()
            // POST_NOTIFICATIONS is a runtime permission from API 33. Below that, notifications
            // count as allowed whatever the system toggle says.
            val hasNotifications = if (sdkInt >= 33) {
                val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                val hasPostPermission = !(sdkInt >= 33 &&
                    ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.POST_NOTIFICATIONS"
                    ) != 0)
                areNotificationsEnabled && hasPostPermission
            } else {
                true
            }
            val prefs = viewModel.preferences
            // Auto sign-in needs both fine and background location. If either is missing, the
            // error is shown and the auto sign-in preference is turned off.
            if (prefs.shouldAutoSignIn() && (!hasFineLocation || !hasBackgroundLocation)) {
                viewModel.showError(StateError(2132017255, 2132017254, 2131231470, null))
                prefs.autoSignInEnabled = false
            }
            // Passport needs Bluetooth and fine location, and is switched off when either is
            // missing.
            if (prefs.passportEnabled && (!hasBluetooth || !hasFineLocation)) {
                viewModel.showError(StateError(2132018967, 2132018966, 2131231470, null))
                prefs.updatePassportEnabled(false)
            }
            val user = (viewModel.userManager as SessionManager2).currentUser
            // The host setting is checked first, so a user with both host and delivery
            // notifications on sees only the host error.
            if (user != null && user.hostNotificationsEnabled) {
                if (!hasNotifications) {
                    viewModel.showError(StateError(2132017935, 2132017934, 2131231470, null))
                }
            } else if (user != null && user.deliveryNotificationsEnabled) {
                if (!hasNotifications) {
                    viewModel.showError(StateError(2132018601, 2132018600, 2131231470, null))
                }
            } else {
                val frontDesk = viewModel.accountManager.companyConfig.virtualFrontDesk
                if (frontDesk.enabled) {
                    frontDesk.autoLaunch
                }
            }
        } else if (intent is ShowReviewPrompt) {
            val activity2 = intent.activity
            viewModel.appUpdateManager.startUpdateFlow(activity2, viewModel)
        } else if (intent is ProfileNoticeCheck) {
            val sessionManager2 = viewModel.userManager as SessionManager2
            val user2 = sessionManager2.currentUser
            // Guests never get the notice. A null user still goes through, and a required photo or
            // home location then counts as missing, since both reads give null.
            if (user2 == null || !user2.isGuest()) {
                val accountManager = viewModel.accountManager
                val photoMissing = if (accountManager.companyConfig.profileRequirements.requiresPhoto) {
                    // isNullOrBlank also treats an empty or whitespace URL as a missing photo.
                    sessionManager2.currentUser?.photoUrl.isNullOrBlank()
                } else {
                    false
                }
                val homeLocationMissing = if (accountManager.companyConfig.profileRequirements.requiresHomeLocation) {
                    sessionManager2.currentUser?.homeLocation == null
                } else {
                    false
                }
                val data = viewModel.getStateData()
                val state = LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState
                // postValue applies the state later on the main thread. Several posts made before
                // then keep only the last one, unlike the setValue calls in other branches.
                data.postValue(
                    state.copy(
                        type = EnvoyState.Type.PROFILE_NOTICE,
                        showProfileNotice = photoMissing || homeLocationMissing
                    )
                )
            }
        } else if (intent is FeatureCheck) {
            val frontDesk = viewModel.accountManager.companyConfig.virtualFrontDesk
            // Launches only when the front desk is both enabled and set to auto-launch.
            if (frontDesk.enabled && frontDesk.autoLaunch) {
                viewModel.frontDeskHandler.launch()
            }
        } else if (intent is GeofenceSetup) {
            val autoSignInAllowed = viewModel.accountManager.companyConfig.autoSignInAllowed
            val prefs = viewModel.preferences
            val autoSignInActive = autoSignInAllowed && prefs.shouldAutoSignIn()
            val isGuest = (viewModel.userManager as SessionManager2).requireUser().isGuest()
            val context2 = viewModel.context
            val sdkInt = Build.VERSION.SDK_INT
            val hasBackgroundLocation = !(sdkInt >= 29 &&
                ContextCompat.checkSelfPermission(
                    context2,
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                ) != 0)
            val hasFineLocation = ContextCompat.checkSelfPermission(
                context2,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
            val geofenceManager = viewModel.geofenceManager
            // Guests have all geofences removed. Non-guests either register the selected location,
            // or have the sign-in service stopped when auto sign-in is off or a location
            // permission is missing.
            if (!isGuest) {
                if (autoSignInActive && hasBackgroundLocation && hasFineLocation) {
                    val location = viewModel.locationSelection.getSelectedLocation()
                    if (location != null) {
                        // lastLocationId is stored even when the location has no coordinates and
                        // no geofence is added.
                        prefs.lastLocationId = location.id
                        val latitude = location.latitude
                        if (latitude != null) {
                            val longitude = location.longitude
                            if (longitude != null) {
                                viewModel.geofenceManager.addGeofence(location.id, latitude, longitude)
                                val context3 = geofenceManager.context
                                // Permissions are checked again against the geofence manager's own
                                // context right before the geofencing client is called.
                                val hasFine = ContextCompat.checkSelfPermission(
                                    context3,
                                    "android.permission.ACCESS_FINE_LOCATION"
                                ) == 0
                                val hasBackground = !(sdkInt >= 29 &&
                                    ContextCompat.checkSelfPermission(
                                        context3,
                                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                                    ) != 0)
                                if (hasFine && hasBackground) {
                                    // The request carries every geofence held by geofenceManager,
                                    // not only the one just added.
                                    val geofencingRequest = GeofencingRequest.Builder()
                                        .addGeofences(geofenceManager.geofences)
                                        .build()
                                    val pendingIntent = GeofenceManager.createPendingIntent(context3)
                                    val task = geofenceManager.geofencingClient.addGeofences(
                                        geofencingRequest,
                                        pendingIntent
                                    )
                                    task.addOnSuccessListener(com.google.gson.internal.f(10))
                                    task.addOnFailureListener(com.google.gson.internal.f(11))
                                } else {
                                    Timber.e(
                                        "ACCESS_FINE_LOCATION ($hasFine) and/or ACCESS_BACKGROUND_LOCATION ($hasBackground permissions not granted."
                                    )
                                }
                            }
                        }
                    } else {
                        Timber.e("No location provided when adding the geofence location.")
                    }
                    // Runs whenever auto sign-in is active with both permissions, including when
                    // no location is selected.
                    viewModel.launchAction(CoroutineLauncher(viewModel, 15), true)
                } else {
                    SignInServiceStarter.stop(context2)
                }
            } else {
                geofenceManager.removeGeofences(context2)
            }
        } else if (intent is PrivacyPolicyCheck) {
            val sessionManager3 = viewModel.userManager as SessionManager2
            val user4 = sessionManager3.requireUser()
            if (user4.privacyPolicyStatus != PrivacyPolicyStatus.accepted) {
                val data = viewModel.getStateData()
                val envoyState = LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState
                val user5 = sessionManager3.requireUser()
                data.setValue(
                    envoyState.copy(
                        type = EnvoyState.Type.SHOW_PRIVACY_POLICY,
                        privacyPolicyAcceptance = user5.privacyPolicyStatus
                    )
                )
            }
        } else if (intent is ParseDeepLinkIntent) {
            val uri = intent.uri
            val uriString = uri.toString()
            val path = uri.path
            val url = Fj.s_2.k(uriString, path ?: String(), String())
            val bundle = intent.extras
            if (bundle != null) {
                // getInt gives 0 when the key is absent. The notification is cancelled by its tag
                // and id together, so only bundles that carry the NOTIFICATION_ENVOY tag cancel
                // anything.
                val notificationId = bundle.getInt("NOTIFICATION_ID")
                val string = bundle.getString("NOTIFICATION_ENVOY")
                if (string != null) {
                    NotificationManagerCompat.from(viewModel.context).cancel(string, notificationId)
                }
            }
            // A deep link counts as an app open with launch_method deep_link. The link URL is then
            // tracked as a separate event.
            val launchProperties = linkedMapOf("launch_method" to "deep_link")
            val analytics = viewModel.analytics
            AnalyticsHelpers.trackEvent(analytics, "MOBILE_APP_OPENED", properties = launchProperties)
            val analyticsTracker = analytics as AnalyticsTracker
            analyticsTracker.track(
                "Deep Link Opened",
                arrayOf(AnalyticsProperties.property(analyticsTracker, "url", url))
            )
            // Only links with host "locations" are handled here. Every other link is handed to the
            // UI as DEEPLINK state with the full uri.
            if (uri.host == "locations") {
                val pathSegments = uri.pathSegments
                val locationId = di.u_2.U(pathSegments) as String?
                val locationSelection = viewModel.locationSelection
                val availableIds = locationSelection.availableLocations.map { it.id }
                // The id must be in the available list. Otherwise the selection stays as it is and
                // the miss is logged with the list.
                if (locationId != null && availableIds.contains(locationId)) {
                    // The comparison must come before selectLocation, or it would always match.
                    // Locations are refreshed only when the selection really changes.
                    val isSameLocation = locationSelection.getSelectedLocationId() == locationId
                    locationSelection.selectLocation(locationId)
                    if (!isSameLocation) {
                        viewModel.refreshLocations()
                    }
                } else {
                    Timber.e(
                        "Location ID $locationId not found in available location list: $availableIds"
                    )
                }
            } else {
                viewModel.getStateData().postValue(
                    (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(
                        type = EnvoyState.Type.DEEPLINK, uri = uri
                    )
                )
            }
        } else if (intent is EnvoyReturnEvent) {
            viewModel.getStateData().setValue(
                (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(
                    type = EnvoyState.Type.POP_BACK_STACK
                )
            )
        } else if (intent is RefreshNavigation) {
            viewModel.getStateData().setValue(
                (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(
                    type = EnvoyState.Type.REFRESH_NAVIGATION
                )
            )
        } else if (intent is LoadCoworkers) {
            val forceRefresh = intent.forceRefresh
            val cacheUpdateAction = CacheUpdateAction(
                viewModel,
                forceRefresh
            )
            val scopes: MutableList<UserScope> = ArrayList<UserScope>()
            val user6 = (viewModel.userManager as SessionManager2).currentUser
            // Guests load only USER scope. A null user loads COMPANY, LOCATION and USER.
            if (user6 != null && user6.isGuest()) {
                scopes.add(UserScope.USER)
            } else {
                scopes.addAll(
                    listOf(
                        UserScope.COMPANY,
                        UserScope.LOCATION,
                        UserScope.USER
                    )
                )
            }
            val callback = CoroutineLauncher(cacheUpdateAction, 16)
            (viewModel.userCache as DirectoryRepository).refresh(scopes, callback)
        } else if (intent is RefreshLocations) {
            viewModel.refreshLocations()
        } else if (intent is AutoSignInCheck) {
            // The update check resumes before the try, so a failure inside the try does not skip
            // it.
            viewModel.appUpdateManager.resumeUpdateCheck(viewModel)
            // An UninitializedPropertyAccessException, which Kotlin throws when a lateinit
            // property is read before it is set, skips the passport start without an error.
            try {
                val user7 = (viewModel.userManager as SessionManager2).currentUser
                // A null user is treated like a guest here.
                if (user7?.isGuest() ?: true) {
                    val prefs = viewModel.preferences
                    if (prefs.passportEnabled) {
                        viewModel.passportManager.start()
                    }
                }
            } catch (ignored: UninitializedPropertyAccessException) {
            }
        }
        // Always Unit, whichever branch ran.
        return Unit
    }

    /**
     * Handles one RecipientSentLogIntent for a RecipientSentLogViewModel by copying the current
     * state with a new type. Other subtypes leave the state unchanged.
     */
    private fun handleRecipientSentLogIntent(continuation: Continuation<*>, value: Any?): Any {
        val recipientSentLogIntent = value as RecipientSentLogIntent
        val viewModel = this.viewModel as RecipientSentLogViewModel
        if (recipientSentLogIntent is InitArgumentsIntent) {
            val recipient = recipientSentLogIntent.recipient
            val data = viewModel.getState()
            data.setValue(
                (LiveDataUtils.requireValue(data) as RecipientSentLogState).copy(
                    type = RecipientSentLogType.INIT_ARGUMENTS,
                    recipient = recipient
                )
            )
        } else if (recipientSentLogIntent is PhoneNumberClickIntent) {
            val recipientEmail = recipientSentLogIntent.phoneNumber
            val data = viewModel.getState()
            val state = LiveDataUtils.requireValue(data) as RecipientSentLogState
            val message = StringUtils.withClassName(String::class.java, " is not found.")
            // A null number throws IllegalStateException before any state is set, so no
            // LAUNCH_DIALER state is emitted.
            if (recipientEmail == null) {
                throw IllegalStateException(message)
            }
            data.setValue(
                state.copy(
                    type = RecipientSentLogType.LAUNCH_DIALER,
                    recipientEmail = recipientEmail
                )
            )
        }
        return Unit
    }

    /**
     * Handles one CalendarIntent for a CalendarComponentViewModel. A month change either reuses
     * cached events or loads the visible range, and LoadCalendarDateIntent passes its fields
     * through unchanged.
     */
    private fun handleCalendarIntent(continuation: Continuation<*>, value: Any?): Any {
        val calendarIntent = value as CalendarIntent
        val viewModel = this.viewModel as CalendarComponentViewModel
        if (calendarIntent is CalendarMonthSelectedIntent) {
            val date = calendarIntent.date
            // Without the month cache only the shown month changes, and this branch starts no
            // load.
            if (viewModel.settings.isMonthCacheEnabled()) {
                val calendarComponentState =
                    LiveDataUtils.requireValue(viewModel.getCalendarState()) as CalendarComponentState
                // Months are cached under the start of day of their first day, so any date in the
                // same month maps to the same key.
                val dateTruncated = DateHelpers.startOfDay(DateHelpers.startOfMonth(date))
                // A missing key or a stored null both count as not cached and start a load.
                if (calendarComponentState.eventsByDay[dateTruncated] == null) {
                    // Loads from the start of the shifted first visible day to the end of the
                    // shifted last visible day. The two false values fill isRefresh and useCache,
                    // in the order used at the call below.
                    viewModel.loadCalendar(
                        DateHelpers.startOfDay(DateUtilsKt.shiftBackward(DateHelpers.firstVisibleDay(date))),
                        DateHelpers.endOfDay(DateUtilsKt.shiftForward(DateHelpers.lastVisibleDay(date))),
                        false,
                        false
                    )
                } else {
                    val data = viewModel.getCalendarState()
                    data.setValue(
                        (LiveDataUtils.requireValue(data) as CalendarComponentState).copy(
                            type = CalendarState.Type.CALENDAR_MONTH_CHANGED,
                            monthDate = date
                        )
                    )
                }
            } else {
                val data = viewModel.getCalendarState()
                data.setValue(
                    (LiveDataUtils.requireValue(data) as CalendarComponentState).copy(
                        type = CalendarState.Type.CALENDAR_MONTH_CHANGED,
                        monthDate = date
                    )
                )
            }
        } else if (calendarIntent is LoadCalendarDateIntent) {
            val startDate = calendarIntent.startDate
            val endDate = calendarIntent.endDate
            val isRefresh = calendarIntent.isRefresh
            val useCache = calendarIntent.useCache
            viewModel.loadCalendar(startDate, endDate, isRefresh, useCache)
        }
        return Unit
    }
}
