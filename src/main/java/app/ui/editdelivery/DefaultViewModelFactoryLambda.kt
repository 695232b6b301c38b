package app.ui.editdelivery

import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity
import kotlin.jvm.internal.Lambda

/** Lambda expression for default view model factory in EditDeliveryActivity. */
class DefaultViewModelFactoryLambda(private val activity: EditDeliveryActivity) : Lambda<Any>(0), () -> Any {
    /**
     * The factory is read from the activity on each call and is not cached here.
     */
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
