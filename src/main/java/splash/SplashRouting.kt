package splash

import app.core4.requireValue
import app.onboarding2.Destination
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel
import kotlinx.coroutines.flow.onSubscription

/**
 * Starts the splash: with no stored account token nobody is signed in, and the splash goes to the
 * welcome screen; otherwise it loads the signed-in user's data, and [observeUser] moves on once the
 * user is set.
 */
suspend fun SplashViewModel.startSplash() {
    val token = userManager.authToken
    if (token == null) {
        showDestination(Destination.WELCOME)
    } else {
        loadUserData(token)
    }
}

/**
 * Collects the users the user manager signs in for as long as the view model lives, starting with
 * the one already signed in (the application restores a stored user before the splash subscribes,
 * and the channel replays nothing). Each one ends the splash's part with DONE: the onboarding view model then sends the user through the steps
 * still missing (permissions, primary location, profile photo) or on to the home shell.
 */
suspend fun SplashViewModel.observeUser() {
    userManager.channel.onSubscription { userManager.currentUser?.let { emit(it) } }.collect {
        showDestination(Destination.DONE)
    }
}

private fun SplashViewModel.showDestination(destination: Destination) {
    val state = getStateLiveData()
    state.postValue(state.requireValue().copy(destination = destination))
}
