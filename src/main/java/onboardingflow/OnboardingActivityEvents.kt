package onboardingflow

import android.app.Activity
import app.onboarding2.OnboardingEvent

/** OnboardingActivity was created. */
object CreateEvent : OnboardingEvent()

/** OnboardingActivity is being destroyed. */
object DestroyEvent : OnboardingEvent()

/** OnboardingActivity is ready to host flows that need an activity (the in-app update check). */
data class ActivityAttachedEvent(val activity: Activity) : OnboardingEvent()
