/*
 * Supplies view model creation extras from a lazily resolved owner. It uses the owner's default
 * extras when the owner has a default factory, and CreationExtras.Empty otherwise.
 */
package onboarding.email

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class EmailViewModelExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
      val owner = ownerLazy.value
      val factory = owner as? HasDefaultViewModelProviderFactory
      return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
