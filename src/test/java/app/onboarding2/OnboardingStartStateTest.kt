package app.onboarding2

import app.user.model.LifeCycleState
import environment.LifeCycleStage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start's shared pieces: the Destination positions that the splash, permission, location-picker
 * and welcome screens and OnboardingActivity map to navigation actions, and the session flags
 * LifeCycleState derives from its stage.
 */
class OnboardingStartStateTest {

    @Test
    fun destinationsKeepTheOrdinalsTheScreensMap() {
        val mapped = mapOf(
            0 to Destination.ADD_PROFILE_PHOTO, 2 to Destination.CONFIRM_PRIMARY_LOCATION,
            4 to Destination.CONFIRMATION, 6 to Destination.WELCOME, 7 to Destination.EMAIL,
            8 to Destination.BLUETOOTH_PERMISSION, 9 to Destination.LOCATION_PERMISSION,
            10 to Destination.LOCATION_PICKER, 11 to Destination.NOTIFICATION_PERMISSION,
            12 to Destination.DONE, 15 to Destination.SIGNUP, 16 to Destination.SSO,
            17 to Destination.VIRTUAL_ASSISTANT,
        )
        mapped.forEach { (ordinal, destination) -> assertEquals(destination.name, ordinal, destination.ordinal) }
    }

    @Test
    fun sessionFlagsFollowTheStage() {
        val state = LifeCycleState()
        assertFalse(state.isSignedIn || state.authenticationInProgress || state.isActive)
        assertTrue(state.isBackground)

        state.stage.value = LifeCycleStage.AUTHENTICATING
        assertTrue(state.authenticationInProgress)
        assertFalse(state.isLoggedIn)

        state.stage.value = LifeCycleStage.SIGNED_IN
        state.isForeground = true
        assertTrue(state.isSignedIn && state.isLoggedIn && state.isActive && state.isInForeground)
        assertFalse(state.authenticationInProgress || state.isBackground)
    }
}
