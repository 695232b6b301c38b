/*
 * Picks the view model factory for a lazily resolved owner. It uses the owner's default factory
 * when the owner provides one, and the fragment's own default factory otherwise. The owner is
 * first resolved when this is invoked.
 */
package onboarding.email

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment

class EmailViewModelFactoryLookup(
  private val fragment: EmailFragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
      val owner = ownerLazy.value
      val factory = owner as? HasDefaultViewModelProviderFactory
      return (factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory)
    }
}
