/*
 * Chooses the view model factory from a lazily resolved owner, falling back to the dialog's
 * default factory.
 */
package app.maps.visitorsheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetDialog

class VisitorAreaSheetFactory(private val dialog: VisitorAreaSheetDialog, private val ownerLazy: Lazy<*>) : () -> ViewModelProvider.Factory {
    /**
     * Owners without HasDefaultViewModelProviderFactory get the dialog's factory; otherwise the
     * owner's own default factory is used.
     */
    override fun invoke() : ViewModelProvider.Factory = (ownerLazy.value as ViewModelStoreOwner).let {
       if (it is HasDefaultViewModelProviderFactory) { it.defaultViewModelProviderFactory ?: dialog.defaultViewModelProviderFactory } else { dialog.defaultViewModelProviderFactory }
    }
}
