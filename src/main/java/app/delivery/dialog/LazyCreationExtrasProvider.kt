/*
 * Yields view-model creation extras from the owner that the stored lazy resolves to.
 */
package app.delivery.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LazyCreationExtrasProvider(
    val lazyOwner: Lazy<*>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val owner = this.lazyOwner.value as ViewModelStoreOwner
        // Falls back to CreationExtras.Empty when the owner lacks default extras; a
        // non-ViewModelStoreOwner value throws ClassCastException at the cast above.
        val hasDef = owner as? HasDefaultViewModelProviderFactory
        return hasDef?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
