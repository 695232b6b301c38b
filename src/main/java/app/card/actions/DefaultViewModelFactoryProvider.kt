/*
 * Supplies the activity's default view-model factory lazily, reading it from the activity on every
 * invocation.
 */
package app.card.actions

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.home.activities.card.CardActivity

class DefaultViewModelFactoryProvider(private val activity: CardActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
