/*
 * Supplies the activity's default ViewModelProvider factory, read at each call rather than
 * captured when constructed.
 */
package app.debugmenu

import com.mireno.app.ui.screens.debug.DebugMenuActivity
import kotlin.jvm.internal.Lambda

class DebugMenuViewModelFactoryLambda(
    val activity: DebugMenuActivity
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
