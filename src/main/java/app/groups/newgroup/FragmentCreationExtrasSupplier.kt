/*
 * Supplies CreationExtras for a ViewModel by resolving the owner lazily when called. It uses the
 * owner's default extras when the owner offers them.
 */
package app.groups.newgroup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasSupplier(val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
      override fun invoke(): CreationExtras {
          // Reading the lazy value here, not at construction, delays resolving the owner until
          // extras are first asked for.
          val owner = lazyOwner.value
          return if (owner is HasDefaultViewModelProviderFactory)
                // An owner without a default factory gets CreationExtras.Empty.
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
      }
}
