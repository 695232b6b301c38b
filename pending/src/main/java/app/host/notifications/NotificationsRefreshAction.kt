/*
 * When invoked, pushes the preference list of the captured state to the activity; both case
 * branches do the same thing, so the index does not change the result.
 */
package app.host.notifications

import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity

class NotificationsRefreshAction(
    private val activity: HostNotificationsActivity,
    private val state: HostNotificationsState,
    val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() = when (caseIndex) {
        0 -> activity.setNotificationPreferences(state.preferenceList)
        else -> activity.setNotificationPreferences(state.preferenceList)
    }
}
