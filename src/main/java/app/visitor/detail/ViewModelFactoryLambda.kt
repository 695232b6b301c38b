/*
 * Supplies a ViewModelProvider.Factory when called, using the same owner lookup as
 * ViewModelCreationExtrasLambda; the owner inside the Lazy is built only on the first call, not
 * when this object is created.
 */
package app.visitor.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment

class ViewModelFactoryLambda(
    val fragment: BraroLixFragment,
    val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProvider.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        // Falls back to the fragment's own factory when the owner provides none
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
