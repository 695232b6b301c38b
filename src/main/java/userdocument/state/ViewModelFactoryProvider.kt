/*
 * Zero-argument function that returns the activity's default view model provider factory each time
 * it is invoked.
 */
package userdocument.state

import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(val activity: UserDocumentActivity) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
