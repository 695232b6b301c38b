/*
 * Supplies view model creation extras from a lazily resolved owner. It falls back to
 * CreationExtras.Empty when the owner is null or has no default factory.
 */
package app.solrato

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider(
    val lazyOwner: Lazy<ViewModelStoreOwner?>,
) : () -> CreationExtras, Lambda<CreationExtras>(0) {

    override fun invoke(): CreationExtras = lazyOwner.value
        ?.let { it as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
