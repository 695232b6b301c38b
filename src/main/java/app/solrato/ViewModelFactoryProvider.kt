/*
 * Supplies a view model factory from a lazily resolved owner. When the owner is null or has no
 * default factory, the dialog's own default factory is used instead.
 */
package app.solrato

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.dialogs.solrato.SolraToDialog
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    val dialog: SolraToDialog,
    val lazyOwner: Lazy<ViewModelStoreOwner?>,
) : () -> ViewModelProvider.Factory, Lambda<ViewModelProvider.Factory>(0) {

    /**
     * lazyOwner is read only when the factory is requested, so the owner resolves on first use.
     */
    override fun invoke(): ViewModelProvider.Factory = lazyOwner.value
        ?.let { it as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelProviderFactory
        ?: dialog.defaultViewModelProviderFactory
}
