/*
 * Applies one of two updates to the SSO view model's state, chosen by variant. Variant 0 reports a
 * completed SSO sign-in to analytics when the current user has an email, then sets the state to
 * NAVIGATION and keeps the previous error. Any other variant posts an ERROR state that holds a
 * generic error.
 */
package app.sso

import app.account.SessionManager2
import app.analytics2.AnalyticsEvents
import app.analytics2.AnalyticsTracker
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel

class SSOViewModelStateLambda(val viewModel: SSOViewModel, val variant: Int) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                (viewModel.userManager as SessionManager2).currentUser
                    ?.email
                    ?.let { email ->
                        val tracker = viewModel.analyticsManager as AnalyticsTracker
                        // Tracking is skipped when there is no current user or no email, but the
                        // state below still moves to NAVIGATION.
                        tracker.sendTrackEventPairs(
                            "Email Step - SSO Sign In Completed",
                            AnalyticsEvents.createParam(tracker, "screen", "password"),
                            "email" to email
                        )
                    }

                // Assigning value is allowed only on the main thread, and requireValue reads the
                // current state so its error carries over into the new one.
                viewModel.stateLiveData.value = LiveDataUtils.requireValue(viewModel.stateLiveData)
                    .let { it as SSOState }
                    .let {
                        SSOState(
                            type = SSOStateType.NAVIGATION,
                            error = it.error
                        )
                    }
            }

            else -> {
                // postValue may be called from any thread and takes effect later on the main
                // thread; the current state is read, but the new state replaces both of its
                // fields.
                ErrorStateFactory.genericError(null)
                    .let { error ->
                        viewModel.stateLiveData.postValue(
                            LiveDataUtils.requireValue(viewModel.stateLiveData)
                                .let { it as SSOState }
                                .let {
                                    SSOState(
                                        type = SSOStateType.ERROR,
                                        error = error
                                    )
                                }
                        )
                    }
            }
        }
    }
}
