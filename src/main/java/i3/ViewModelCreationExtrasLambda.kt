/*
 * Resolves the lazy view-model store owner only when invoked. It returns the owner's default
 * creation extras if the owner supplies defaults, otherwise CreationExtras.Empty.
 */
package i3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(val viewModelsLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val owner: ViewModelStoreOwner = viewModelsLazy.value
    val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
    return if(factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
