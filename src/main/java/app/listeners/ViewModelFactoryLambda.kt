/*
 * Chooses the view model factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's own default factory.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda(
    private val fragment: TimeRangeFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory =
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

        // Reading owner.value here creates the lazy owner if it has not been created yet.
        return defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
