package onboardingflow

import navigation.LocationPickerCompletedEvent

import android.app.Activity
import app.account.SessionManager2
import app.card.StateError
import app.core4.requireValue
import app.onboarding2.AppUpdateInstallResultEvent
import app.onboarding2.BackNavigationIntent
import app.onboarding2.CompleteUpdateIntent
import app.onboarding2.Destination
import app.onboarding2.LaunchEvent
import app.onboarding2.NativeEvent
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingStateType
import app.onboarding2.ProfilePhotoPromptEvent
import app.onboarding2.SignedOutIntent
import com.google.android.play.core.install.model.ActivityResult
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import kotlinx.coroutines.awaitCancellation
import timber.log.Timber

/**
 * Events reach [handle] straight from OnboardingViewModel.dispatch, so there is nothing to collect
 * here: this only holds the view model's observation slot until its scope ends.
 */
suspend fun OnboardingViewModel.observeOnboarding() {
    awaitCancellation()
}

/** Turns one onboarding event into the next [OnboardingViewModel.state]; must run on the main thread. */
suspend fun OnboardingViewModel.handle(event: OnboardingEvent) {
    when (event) {
        is BackNavigationIntent -> {
            state.value = state.requireValue().copy(
                type = OnboardingStateType.BACK_NAVIGATION,
                navigationId = event.navigationId
            )
        }

        is LaunchEvent -> {
            analyticsManager.sendTrackEvent("MOBILE_APP_OPENED", "launch_method" to "app_icon")
            val apiEnvironment = event.apiEnvironment
            // A chosen environment is stored and the activity restarts, so the graph is read
            // again; otherwise only the launch mode is taken over.
            state.value = if (apiEnvironment != null) {
                envoyPreferences.setServer(apiEnvironment)
                state.requireValue().copy(type = OnboardingStateType.RESTART, mode = event.mode)
            } else {
                state.requireValue().copy(mode = event.mode)
            }
        }

        is ActivityAttachedEvent -> updateManager.startUpdateFlow(event.activity, this)

        is CreateEvent -> Unit

        is DestroyEvent, is NativeEvent -> updateManager.unregisterListener(this)

        is CompleteUpdateIntent -> updateManager.completeUpdate()

        is ProfilePhotoPromptEvent -> {
            // Each finished onboarding counts one session.
            val preferences = (userManager as SessionManager2).getUserPreferences()
            preferences.numberOfSessions = preferences.numberOfSessions + 1
            state.value = state.requireValue().copy(
                type = OnboardingStateType.NAVIGATION,
                destination = Destination.DONE
            )
        }

        // The location picker finished in an onboarding mode: on to the next unmet step.
        is LocationPickerCompletedEvent -> {
            state.value = state.requireValue().copy(
                type = OnboardingStateType.NAVIGATION,
                destination = resolveStartDestination()
            )
        }

        is SignedOutIntent -> {
            // The event goes out before the analytics user is reset, while the user is still set.
            analyticsManager.sendTrackEvent("Logged Out")
            analyticsManager.resetUser()
            userManager.logout()
            geofenceManager.removeGeofences(event.activity)
            state.value = state.requireValue().copy(
                type = OnboardingStateType.SIGNED_OUT,
                signedOutMessage = event.message
            )
        }

        is AppUpdateInstallResultEvent -> when (event.resultCode) {
            Activity.RESULT_OK -> Timber.i("The app update install was initiated.")
            Activity.RESULT_CANCELED -> Timber.i("The app update was cancelled.")
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                Timber.e("Failed to install the app update.")
                state.value = state.requireValue().copy(
                    type = OnboardingStateType.ERROR,
                    error = StateError(
                        R.string.error_app_update_install_failed_details,
                        R.string.error_app_update_install_failed_title,
                        R.drawable.ic_error_outline_white_24dp
                    )
                )
            }
        }
    }
}
