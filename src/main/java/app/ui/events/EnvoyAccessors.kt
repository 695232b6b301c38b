package app.ui.events

import app.account.FeatureConfiguration
import app.analytics2.AnalyticsTracker
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.account.UserProfileConfiguration
import app.account.VirtualFrontDeskConfiguration
import app.beacon.BeaconScanner
import app.core.PhoneAccountRegistrar
import app.directory.DirectoryRepository
import app.envoy.ui.CacheUpdateAction
import app.preferences.LocationPreferences
import app.user.model.EnvoyUser
import com.mireno.app.ui.screens.envoy.EnvoyViewModel

/*
 * The names under which the shell's deep-link handler (collector kind 23) reaches the helpers of
 * EnvoyViewModel and the settings they read; each one reads what this version keeps.
 */

/** The company's feature configuration holder. */
val EnvoyViewModel.accountManager: RoomMeetingsState get() = featureConfigManager

/** The company's feature configuration as last fetched. */
val RoomMeetingsState.companyConfig: FeatureConfiguration get() = state

/** Whether the company lets its people sign in automatically. */
val FeatureConfiguration.autoSignInAllowed: Boolean get() = autoSignIn

/** What the company asks of each profile. */
val FeatureConfiguration.profileRequirements: UserProfileConfiguration get() = userProfile

/** The profile configuration of this version names no photo requirement. */
val UserProfileConfiguration.requiresPhoto: Boolean get() = false

/** A primary (home) location is asked for when the profile configuration has it on. */
val UserProfileConfiguration.requiresHomeLocation: Boolean get() = primaryLocation

/** The virtual front desk starts by itself when employees answer its calls from the phone. */
val VirtualFrontDeskConfiguration.autoLaunch: Boolean get() = employeeCallAnsweringFromMobile

/** The virtual front desk's call handling on this phone. */
val EnvoyViewModel.frontDeskHandler: PhoneAccountRegistrar get() = incomingCallManager

/** Makes this phone able to take the virtual front desk's calls. */
fun PhoneAccountRegistrar.launch() = registerAccount()

/** The nearby presence (passport) beacon scanner. */
val EnvoyViewModel.passportManager: BeaconScanner get() = bleManager

/** Starts looking for passport beacons. */
fun BeaconScanner.start() = startRanging()

/** The coworker directory. */
val EnvoyViewModel.userCache: Any get() = DirectoryRepository

/**
 * Runs [subject] once the device is inside the active office's geofence; [shouldInitiate] is
 * handed to the deferred check when no location fix exists yet.
 */
fun EnvoyViewModel.launchAction(subject: () -> Unit, shouldInitiate: Boolean) =
    checkGeofenceAndLocate(subject, shouldInitiate)

/** After a location switch: fetches that location's feature configuration, then rebuilds navigation. */
fun EnvoyViewModel.refreshLocations() = CacheUpdateAction(this, true).invoke()

/** The user's primary (home) location. */
val EnvoyUser.homeLocation: String? get() = defaultLocationId

/** The user's push setting for what is sent to them (invites and deliveries). */
val EnvoyUser.deliveryNotificationsEnabled: Boolean get() = isInvitePushEnabled

/** The signed-in user's stored counters (review prompt). */
fun SessionManager2.getDeprecatedPrefs(): LocationPreferences = getUserPreferences()

/** The signed-in user's stored counters, or null while no user is signed in. */
val SessionManager2.storedDeprecatedPrefs: LocationPreferences? get() = currentUser?.let { getUserPreferences() }

/** Successful registrations (sign-ins) of this user, which the review prompt counts. */
val LocationPreferences.successCount: Int get() = numberOfRegistrations

/** When the review prompt was last shown: no launch stores it, so a week has always passed. */
val LocationPreferences.reviewTimestamp: Long get() = 0L

/*
 * The names the coworker picker's handler (collector kind 27) reads.
 */

/** Marks [screen] as the screen now shown. */
fun AnalyticsTracker.trackScreen(screen: String) = setCurrentScreen(screen)

/** Logs a tap on a coworker's checkbox on [screen]: [label] is the coworker, [value] the new check state. */
fun AnalyticsTracker.addMixpanelAnalytics(screen: String, label: String?, value: String?) =
    trackElementTapped("coworker_checkbox", label, value, screen)


/** Marks [screen] as shown (the deliveries filter sheet). */
fun AnalyticsTracker.trackScreenView(screen: String) = setCurrentScreen(screen)
