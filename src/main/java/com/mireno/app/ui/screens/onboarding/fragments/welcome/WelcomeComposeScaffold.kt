package com.mireno.app.ui.screens.onboarding.fragments.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import app.brarolix.lambdas.WelcomeScreen
import app.onboarding.welcome.CheckEmailAddressInputIntent
import app.onboarding.welcome.WelcomeClickHandler
import app.onboarding.welcome.WelcomeIntent

/**
 * The welcome (sign-in) screen over [viewModel]'s state: each typed address goes to the view
 * model for checking, and Next runs the address's SSO check (WelcomeClickHandler's check), which
 * leads on to sign-up, SSO or the sign-in e-mail.
 */
@Composable
fun WelcomeComposeScaffold(viewModel: WelcomeViewModel, eventHandler: (WelcomeIntent) -> Unit) {
    val view = LocalView.current
    WelcomeScreen(
        data = viewModel.state,
        message = "",
        onEmailChange = { text -> eventHandler(CheckEmailAddressInputIntent(text)) },
        onNext = { WelcomeClickHandler(viewModel, viewModel.state.value?.email.orEmpty().trim(), 1)(view) },
        onDebug = {},
    )
}
