/*
 * Acts as a zero-argument function that returns the activity's defaultViewModelProviderFactory,
 * read each time it is invoked.
 */
package app.deliveries

import com.mireno.app.ui.screens.deliveries.DeliveriesActivity

class DeliveriesDefaultFactoryLambda(private val activity: DeliveriesActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
