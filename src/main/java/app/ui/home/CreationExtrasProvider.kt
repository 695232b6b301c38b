/*
 * Returns the default creation extras of the lazily created view model store owner, or
 * CreationExtras.Empty when that owner provides no default factory.
 */
package app.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class CreationExtrasProvider(
    private val creationExtrasOwnerProvider: Lazy<ViewModelStoreOwner>
): Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val owner = creationExtrasOwnerProvider.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras?: CreationExtras.Empty
    }
}
