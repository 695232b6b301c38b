package com.mireno.app.ui.screens.onboarding.fragments.welcome

import androidx.compose.runtime.Composable
import app.brarolix.lambdas.WelcomeScreen
import app.onboarding.welcome.CheckEmailAddressInputIntent
import app.onboarding.welcome.WelcomeIntent

/**
 * The welcome (sign-in) screen over [viewModel]'s state: each typed address goes to the view
 * model for checking, and Next signs in with the address entered.
 */
@Composable
fun WelcomeComposeScaffold(viewModel: WelcomeViewModel, eventHandler: (WelcomeIntent) -> Unit) {
    WelcomeScreen(
        data = viewModel.state,
        message = "",
        onEmailChange = { text -> eventHandler(CheckEmailAddressInputIntent(text)) },
        onNext = { eventHandler(SignMeInIntent(viewModel.state.value?.email.orEmpty())) },
        onDebug = {},
    )
}
