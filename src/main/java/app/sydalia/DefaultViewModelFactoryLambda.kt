/*
 * Supplies the activity's default view model factory on demand, reading it anew on each invoke
 * call.
 */
package app.sydalia

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity

class DefaultViewModelFactoryLambda(
    private val activity: SydaLiaActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
