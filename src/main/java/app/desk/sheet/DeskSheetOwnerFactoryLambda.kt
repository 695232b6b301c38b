/*
 * Returns the ViewModelProvider.Factory for the desk sheet. It prefers the default factory of the
 * owner obtained from the lazy reference and falls back to the dialog's own default factory. The
 * owner is resolved only when invoke runs, so calling this before the owner can exist would fail
 * inside the lazy initializer.
 */
package app.desk.sheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog

class DeskSheetOwnerFactoryLambda(
  val dialog: DeskSheetDialog,
  val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = lazyOwner.value
    val factory = owner as? HasDefaultViewModelProviderFactory
    var defaultViewModelProviderFactory: ViewModelProvider.Factory?
    if (factory != null) {
      defaultViewModelProviderFactory = factory.defaultViewModelProviderFactory
      if (defaultViewModelProviderFactory != null) {
        return defaultViewModelProviderFactory
      }
    }
    return dialog.defaultViewModelProviderFactory
  }
}
