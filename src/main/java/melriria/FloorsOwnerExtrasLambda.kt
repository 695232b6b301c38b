/*
 * Supplies creation extras for the floors view model. It resolves the lazy owner, then returns its
 * default extras when it has a default factory, or CreationExtras.Empty otherwise.
 */
package melriria

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FloorsOwnerExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras = with(ownerLazy.value) {
        if (this is HasDefaultViewModelProviderFactory) defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
