package com.mireno.app.ui.screens.onboarding.fragments.welcome

import app.onboarding2.OnboardingEvent

/** The user at [email] signs in: the onboarding goes on to the e-mail step. */
data class UserLoginEvent(val email: String) : OnboardingEvent()

/** [email] finished registering (or joined the waitlist) on the welcome screen. */
data class UserRegistrationCompletedEvent(val email: String) : OnboardingEvent()

/** The waitlist was skipped and an entry created; [email] is not known at that point. */
data class OnWaitlistCreated(val email: String?) : OnboardingEvent()
