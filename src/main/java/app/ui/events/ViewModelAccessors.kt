package app.ui.events

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsTracker
import app.account.LocationManager2
import app.account.SessionManager2
import app.accounts.result.UserManager
import app.core.InAppUpdater
import app.core.ReviewFlowManager
import app.onboarding2.LaunchEvent
import app.onboarding2.OnboardingState
import com.google.android.play.core.install.InstallStateUpdatedListener
import environment.ApiEnvironment2
import app.preferences.AppPreferences
import app.user.model.EnvoyUser
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel

/*
 * The names under which the event collector and the screens reach the state holders and helpers
 * of their view models; each one reads the member that the view model exposes.
 */

/** The desk screen's state holder. */
val DeskViewModel.deskLiveData get() = getDeskLiveData()

/** The schedule's cached dates. */
val ScheduleViewModel.scheduleLiveData get() = getScheduleLiveData()

/** The group picker's state holder. */
val SelectGroupViewModel.state get() = getState()

/** The recipient search results. */
val RecipientSelectorViewModel.resultsLiveData get() = getResultsLiveData()

/** The recipient picker's analytics. */
val SelectRecipientViewModel.analytics get() = analyticsManager

/** The check-in menu's state holder. */
val CheckInActionMenuViewModel.uiState get() = UiState

/** The in-app update helper. */
val EnvoyViewModel.appUpdateManager get() = updateManager

/** The bottom-navigation shell's state holder. */
fun EnvoyViewModel.getStateData() = stateData

/**
 * Logs a tap on a menu or screen action: [action] names the element, [label] is its text and
 * [screen] the screen it sits on.
 */
fun AnalyticsTracker.logAction(action: String, label: String? = null, screen: String? = null) =
    trackElementTapped(action, label, null, screen)

/** Sends [event] with the given property pairs. */
fun AnalyticsTracker.sendTrackEventPairs(event: String, vararg properties: Pair<String, Any?>) =
    sendTrackEvent(event, *properties)

/** Shows the store's review prompt over [activity]. */
fun ReviewFlowManager.launchReview(activity: FragmentActivity) = launchReviewFlow2(activity)

/** Whether the user turned automatic sign-in on. */
fun AppPreferences.shouldAutoSignIn() = autoSignInEnabled

/** Turns the passport (nearby presence) feature on or off. */
fun AppPreferences.updatePassportEnabled(enabled: Boolean) {
    passportEnabled = enabled
}

/** Whether the user gets host notifications (visitor arrivals). */
val EnvoyUser.hostNotificationsEnabled get() = isHostPushEnabled

/** The user's answer to the privacy policy. */
val EnvoyUser.privacyPolicyStatus get() = acceptedPrivacyPolicy

/** The user's profile photo. */
val EnvoyUser.photoUrl get() = avatarUrl

/** A guest belongs to no company, so sees only their own data. */
fun EnvoyUser.isGuest() = hasNoCompany

/** Logs a tap on [name] on [screen]. */
fun AnalyticsTracker.logEvent(name: String, screen: String) = trackElementTapped(name, null, null, screen)

/** Logs a tap on [name] on [screenName]; [action] says which choice was made (e.g. "delete", "cancel"). */
fun AnalyticsTracker.logEvent(name: String, action: String? = null, screenName: String) =
    trackElementTapped(name, action, null, screenName)

/** Sends [name] with the given event [properties]. */
fun AnalyticsTracker.logEvent(name: String, properties: Map<String, Any?>) =
    sendTrackEvent(name, properties.toMutableMap())

/** Offers an in-app update over [activity] when one is available; [listener] follows the install. */
fun InAppUpdater.startUpdateCheck(activity: Activity, listener: InstallStateUpdatedListener) =
    startUpdateFlow(activity, listener)

/** Follows again the install of an update started earlier (the screen came back). */
fun InAppUpdater.checkForInAppUpdate(listener: InstallStateUpdatedListener) =
    appUpdateManager.registerListener(listener)

/** Points the app at [environment] from the next start on. */
fun AppPreferences.setApiEnvironment(environment: ApiEnvironment2) = setServer(environment)

/** A launch without a new environment only takes over the launch mode. */
fun LaunchEvent.reduce(state: OnboardingState) = state.copy(mode = mode)

/** The signed-in user's stored preferences. */
fun UserManager.getUserPreferences() = (this as SessionManager2).getUserPreferences()

/** The office locations the shell can switch between. */
val EnvoyViewModel.locationSelection get() = officeLocationManager

/** The location the user works at now. */
fun LocationManager2.getSelectedLocation() = findActiveLocation()

fun LocationManager2.getSelectedLocationId() = currentLocationId()

/** Makes [locationId] the user's current location. */
fun LocationManager2.selectLocation(locationId: String) = setActiveLocationId(locationId)

/** The location whose geofence was registered last. */
var AppPreferences.lastLocationId
    get() = geofenceLocationId
    set(value) {
        geofenceLocationId = value
    }

/** Follows again an update install that was started before the screen went away. */
fun InAppUpdater.resumeUpdateCheck(listener: InstallStateUpdatedListener) = appUpdateManager.registerListener(listener)

/** The calendar component's state holder. */
fun CalendarComponentViewModel.getCalendarState() = state

/** Sends [event] with the given property pairs. */
fun AnalyticsTracker.trackEvent(event: String, vararg properties: Pair<String, Any?>) = sendTrackEvent(event, *properties)

/** Logs the tap on an employee on [screen], with whether they are signed in on site. */
fun AnalyticsTracker.trackSignInStatus(screen: String, signedIn: Boolean) = trackEmployeeTapped(screen, signedIn)

/** The sent-log dialog's state holder. */
fun RecipientSentLogViewModel.getState() = state

/** The signed-in user; fails when nobody is signed in. */
fun UserManager.requireCurrentUser() = requireUser()

/** The signed-in user, if any. */
fun UserManager.getCurrentUser() = currentUser

/**
 * Logs the sent-log event [eventName] with the search text [component], the chosen [filter] and the
 * announcement it belongs to.
 */
fun com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel.sendEvent(
    eventName: String,
    component: String? = null,
    filter: app.sentlog.FilterType? = null,
    announcementId: String?
) = logFilterEvent(name = eventName, query = component, filter = filter, visitorId = announcementId)
