/*
 * Supplies the view model factory for a lazily resolved owner, preferring the owner's default
 * factory and falling back to the check-in menu fragment's own.
 */
package app.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class DefaultFactoryProvider(
    private val checkInActionMenuFragment: CheckInActionMenuFragment,
    private val viewModelOwnerProvider: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {


    override fun invoke(): ViewModelProvider.Factory {
        // An owner that lacks HasDefaultViewModelProviderFactory yields null here, which selects
        // the fragment's factory.
        val owner = viewModelOwnerProvider.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory?: checkInActionMenuFragment.defaultViewModelProviderFactory
    }
}
