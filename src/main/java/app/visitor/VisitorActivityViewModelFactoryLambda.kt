/*
 * Returns the visitor activity's default view model provider factory each time it is invoked.
 */
package app.visitor

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.visitor.VisitorActivity

class VisitorActivityViewModelFactoryLambda(val activity: VisitorActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
