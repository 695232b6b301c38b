/*
 * Returns the activity's defaultViewModelProviderFactory on every call, matching
 * DeliveriesDefaultFactoryLambda.
 */
package app.deliveries

import com.mireno.app.ui.screens.deliveries.DeliveriesActivity

class DeliveriesFactoryLambda(private val activity: DeliveriesActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
