/*
 * Hands out the activity's default ViewModelProvider factory each time it is invoked.
 */
package app.selectrecipient

import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity

class DefaultFactoryProvider(private val activity: SelectRecipientActivity) : () -> Any? {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
