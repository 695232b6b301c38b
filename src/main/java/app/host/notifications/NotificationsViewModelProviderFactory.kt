/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it when invoked rather than
 * when this object is built.
 */
package app.host.notifications

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsActivity

class NotificationsViewModelProviderFactory(
    private val activity: HostNotificationsActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
