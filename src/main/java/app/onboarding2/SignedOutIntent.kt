/*
 * Event holding the activity and the message to show after signing out.
 */
package app.onboarding2

import androidx.fragment.app.FragmentActivity

data class SignedOutIntent(val activity: FragmentActivity, val message: String) : OnboardingEvent()
