/*
 * Supplies the ViewModel factory, preferring the default factory of the lazily resolved owner. It
 * falls back to the dialog's own default factory when the owner does not provide one.
 */
package app.groups.newgroup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupDialog

class FragmentViewModelFactorySupplier(
   val dialog: NewGroupDialog,
   val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
      override fun invoke(): ViewModelProvider.Factory {
          val owner = lazyOwner.value
          // The cast-or-null step plus the elvis operator give an owner that is not a
          // HasDefaultViewModelProviderFactory the dialog's factory, so the result is never null.
          val factory: ViewModelProvider.Factory =
              (if (owner is HasDefaultViewModelProviderFactory)
              owner.defaultViewModelProviderFactory else null)

            ?:dialog.defaultViewModelProviderFactory
          return factory
      }
}
