package sso

import app.sso.SSOState
import app.sso.SSOStateType
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel

/**
 * Collects the users the user manager signs in for as long as the view model lives: each one
 * means the SSO sign-in went through, and the screen moves on (NAVIGATION).
 */
suspend fun SSOViewModel.observeLogin() {
    userManager.channel.collect {
        getStateLiveData().postValue(SSOState(SSOStateType.NAVIGATION, null))
    }
}
