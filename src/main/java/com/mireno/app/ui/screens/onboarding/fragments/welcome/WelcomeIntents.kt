package com.mireno.app.ui.screens.onboarding.fragments.welcome

import app.onboarding.welcome.WelcomeIntent

/** "Sign me in" with [email]: the view model moves to USER_LOGGED_IN with that address. */
data class SignMeInIntent(val email: String) : WelcomeIntent()

/** Skips the waitlist: the view model moves to SKIP_WAITLIST_CREATE. */
object SkipIntent : WelcomeIntent()
