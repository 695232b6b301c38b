/*
 * Resolves view-model creation extras lazily from the owner: the Lazy is read only when invoked,
 * and an owner without a default factory gets CreationExtras.Empty.
 */
package attendance.help

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasLambda(
    val ownerProvider: Lazy<ViewModelStoreOwner>
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        val fragment = ownerProvider.value
        val defaultExtras = (fragment as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        return defaultExtras ?: CreationExtras.Empty
    }
}
