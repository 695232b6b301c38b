/*
 * Returns the activity's default view-model provider factory, read from the activity each time it
 * is invoked.
 */
package bririmex

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexActivity

class ViewModelFactoryProvider(private val activity: BririMexActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
