/*
 * A zero-argument callback that returns the activity's default ViewModelProvider factory each time
 * it is called.
 */
package app.selectgroup

import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity
import kotlin.jvm.internal.Lambda

internal class ViewModelFactoryProvider(private val activity: SelectGroupActivity) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }

}
