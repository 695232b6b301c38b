/*
 * Gives the creation extras of a lazily resolved ViewModelStoreOwner: the owner's defaults when it
 * implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. Reading
 * lazyOwner.value resolves the owner on the first call.
 */
package employeedetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class OwnerCreationExtrasProvider(lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras?>(0), Function0<CreationExtras?> {
    @JvmField
    val lazyOwner: Lazy<ViewModelStoreOwner> = lazyOwner

    override fun invoke(): CreationExtras? = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
