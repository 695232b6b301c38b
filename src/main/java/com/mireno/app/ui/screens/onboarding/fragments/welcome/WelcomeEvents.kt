package com.mireno.app.ui.screens.onboarding.fragments.welcome

import app.onboarding2.OnboardingEvent

/** The user at [email] is signed in (an existing account was taken): the onboarding goes on to its next step. */
data class UserLoginEvent(val email: String) : OnboardingEvent()

/** [email] finished registering (or joined the waitlist) on the welcome screen. */
data class UserRegistrationCompletedEvent(val email: String) : OnboardingEvent()

/** The waitlist was skipped and an entry created; [email] is not known at that point. */
data class OnWaitlistCreated(val email: String?) : OnboardingEvent()
