/*
 * Chooses the view-model factory for a lazily resolved owner. It uses the owner's own default
 * factory when the owner implements HasDefaultViewModelProviderFactory, and otherwise the
 * fragment's default factory.
 */
package i3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment

class ViewModelProviderFactoryLambda(
  val fragment: PasswordFragment,
  val viewModelsLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val owner: ViewModelStoreOwner = viewModelsLazy.value
    val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
    if(factory != null) {
      val defaultFactory: ViewModelProvider.Factory? = factory.defaultViewModelProviderFactory
      // The returned factory is also checked for null, so an owner that implements the interface
      // but yields no factory still falls back below.
      if(defaultFactory != null) {
        return defaultFactory
      }
    }

    // Used when the owner lacks the interface or gave null.
    return fragment.defaultViewModelProviderFactory
  }
}
