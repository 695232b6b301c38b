/*
 * Supplies creation extras for building a view model: the lazily resolved owner's defaults when it
 * offers them, otherwise CreationExtras.Empty.
 */
package app.ui.employeegroup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
class ViewModelExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {

    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // Reading the lazy here resolves the owner on the first call.
        val owner = ownerLazy.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        return hasDefault?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
