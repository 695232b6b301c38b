/*
 * Chooses the ViewModelProvider.Factory on each call. If the lazily resolved owner offers a
 * default factory, that factory is used; otherwise the dialog's own default factory is used.
 * Reading lazyOwner.value here triggers the owner's initialization on first use, so this must not
 * be called before the owner can be created.
 */
package app.desk.sheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog

class DeskSheetFactoryLambda(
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
