/*
 * Sends the schedule privacy choice to the server and, on success, tracks the change and stores
 * the server's value on the current user. On failure it reverts the toggle in initialState and
 * shows an error.
 */
package app.permission.intents

import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import com.mireno.services.core.responses.EnvoyResponse

/**
 * Class-like function to update user preference of private and not within the schedule.
 * */
internal class UpdateSchedulePrivacy(
    private val model: SettingsViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        // The request carries the negated flag, so enabled true sends false to
        // setNotificationsEnabled.
        when (val result = model.networkRepository.setNotificationsEnabled(!enabled)) {
            is EnvoyResponse.Success -> {
                // The server's hideFromEmployeeSchedule, not the local flag, feeds both the
                // analytics event and the stored user, so both match what the server reports.
                val data = result.requiredResponse.updateEmployeeSchedulePreference

                (model.analytics as AnalyticsTracker).sendTrackEventPairs(
                    "Employee Privacy - Schedule and Desk Privacy Changed",
                    "screen" to "settings",
                    "current_state" to data.hideFromEmployeeSchedule,
                )

                model.userManager as SessionManager2
                // The current user is replaced by a copy in which only hideFromEmployeeSchedule
                // changes.
                model.userManager.setCurrentUser(
                    user = model.userManager.requireUser()
                        .copy(hideFromEmployeeSchedule = data.hideFromEmployeeSchedule),
                )
            }

            is EnvoyResponse.ErrorResponse -> {
                // The toggle goes back to its previous value with type SCHEDULE_ENABLED, so the
                // screen can tell which switch to reset.
                model.initialState.value = model.initialState.requireValue().copy(
                    type = RequestType.SCHEDULE_ENABLED,
                    isTypeEnabled = !enabled
                )

                model.showError(error = ErrorStateFactory.genericError(null))
            }

            is EnvoyResponse.NetworkError -> {
                // A network failure shows the error first and reverts the toggle afterwards.
                model.showError(error = ErrorStateFactory.networkError(null))
                model.initialState.value = model.initialState.requireValue().copy(
                    type = RequestType.SCHEDULE_ENABLED,
                    isTypeEnabled = !enabled
                )
            }

            else -> {}
        }
    }
}
