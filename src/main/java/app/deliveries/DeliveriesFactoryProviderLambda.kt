/*
 * Acts as a zero-argument function that returns the activity's defaultViewModelProviderFactory,
 * read when invoked rather than when built.
 */
package app.deliveries

import com.mireno.app.ui.screens.deliveries.DeliveriesActivity

class DeliveriesFactoryProviderLambda(private val activity: DeliveriesActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
