/*
 * Adapts the view model's updateAudienceSizes into a two-list function value so loaders can pass
 * it as a callback; the first list carries employee audiences and the second carries visitor
 * audiences.
 */
package app.emergency

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel

internal class AudienceUpdateCallback(
    private val viewModel: SendEmergencyNotificationViewModel
) : (List<String>, List<String>) -> Unit {

    override fun invoke(
        employeeAudienceList: List<String>,
        visitorAudienceList: List<String>
    ) {
        viewModel.updateAudienceSizes(
            employeeAudienceList = employeeAudienceList,
            visitorAudienceList = visitorAudienceList
        )
    }
}
