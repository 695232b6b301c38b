/*
 * Gives ViewModel creation a factory, preferring the store owner's default factory and falling
 * back to the dialog's default factory when the owner has none.
 */
package app.desk.sheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog

class DeskSheetFactoryLazy(val dialog: DeskSheetDialog, val viewModelsLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
    (viewModelsLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: dialog.defaultViewModelProviderFactory
}
