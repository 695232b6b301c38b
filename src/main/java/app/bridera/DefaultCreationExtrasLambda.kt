/*
 * Supplies the view model's creation extras, read from the resolved owner.
 */
package app.bridera

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * Reading ownerLazy here resolves the owner if it is not yet resolved; owners without a default
   * factory give Empty.
   */
  override fun invoke(): CreationExtras =
      (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
