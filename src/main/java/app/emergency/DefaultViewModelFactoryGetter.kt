/*
 * Returns the activity's defaultViewModelProviderFactory, read again on each invocation.
 */
package app.emergency

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity

class DefaultViewModelFactoryGetter(private val activity: SendEmergencyNotificationActivity) : Function0<Any?> {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
