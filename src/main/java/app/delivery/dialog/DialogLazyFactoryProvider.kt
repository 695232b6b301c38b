/*
 * Supplies the view-model factory for the dialog, preferring the default factory of a lazily
 * resolved owner.
 */
package app.delivery.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetDialog
import kotlin.jvm.internal.Lambda

class DialogLazyFactoryProvider(
    val dialog: DeliveryAreaSheetDialog,
    val lazyOwner: Lazy<*>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Reading value forces the lazy; a non-ViewModelStoreOwner throws ClassCastException, and
        // an owner without a default factory falls back to the dialog's own.
        val owner = this.lazyOwner.value as ViewModelStoreOwner
        val hasDef = owner as? HasDefaultViewModelProviderFactory
        return hasDef?.defaultViewModelProviderFactory ?: dialog.defaultViewModelProviderFactory
    }
}
