/*
 * Supplies creation extras from the lazily resolved owner when it has defaults, otherwise
 * CreationExtras.Empty, with the same fallback shape as AttachmentViewModelFactoryProvider.
 */
package attachment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
  private val viewModelsLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val owner = viewModelsLazy.value as? HasDefaultViewModelProviderFactory
    return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
