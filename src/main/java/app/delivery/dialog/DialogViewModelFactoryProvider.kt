/*
 * Returns the factory used to build view models for the dialog, taken from the owner that the lazy
 * resolves.
 */
package app.delivery.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetDialog
import kotlin.jvm.internal.Lambda

class DialogViewModelFactoryProvider(
    val dialog: DeliveryAreaSheetDialog,
    val lazyOwner: Lazy<*>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val owner = this.lazyOwner.value as ViewModelStoreOwner
        // When the resolved owner does not implement HasDefaultViewModelProviderFactory, the
        // dialog's default factory is returned instead; a value that is not a ViewModelStoreOwner
        // fails the cast above.
        val hasDef = owner as? HasDefaultViewModelProviderFactory
        return hasDef?.defaultViewModelProviderFactory ?: dialog.defaultViewModelProviderFactory
    }
}
