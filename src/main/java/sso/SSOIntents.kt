package sso

import app.core.showErrorSnackbarForActivity
import app.sso.ParseDeepLinkIntent
import app.sso.SSOState
import app.sso.SSOStateType
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOFragment
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel
import loader.LoadReason
import loader.load

/**
 * Handles the link the SSO sign-in returns to the app with: its "token" (or "code") parameter is
 * the account's token, with which the signed-in user's data is loaded; [observeLogin] then moves
 * the screen on once the user is set. A link without one (or no link) shows the error.
 */
fun SSOViewModel.handleIntent(intent: ParseDeepLinkIntent) {
    val token = intent.uri?.let { it.getQueryParameter("token") ?: it.getQueryParameter("code") }
    if (token == null) {
        showError()
    } else {
        userDataLoader.load(
            scope = viewModelScope,
            reason = LoadReason.SPLASH,
            userId = token,
            onStart = {},
            onFailure = { showError() },
            onSuccess = {}
        )
    }
}

/**
 * Shows [state]: once signed in the onboarding goes on to the first step the user still lacks
 * (or the home shell); an error is shown as a snackbar. BASE shows nothing more.
 */
fun SSOFragment.renderState(state: SSOState) {
    val onboarding = activity as? OnboardingActivity ?: return
    when (state.type) {
        SSOStateType.NAVIGATION -> onboarding.handleDestination(onboarding.viewModel.resolveStartDestination(), null)
        SSOStateType.ERROR -> onboarding.showErrorSnackbarForActivity(state.error)
        SSOStateType.BASE -> Unit
    }
}
