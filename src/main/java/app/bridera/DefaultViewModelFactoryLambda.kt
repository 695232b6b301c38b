/*
 * Supplies the view model factory, preferring the resolved owner's default factory over the
 * fragment's own.
 */
package app.bridera

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryLambda(
  private val fragment: CallAssistanceEndFragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerLazy.value
    val factory = owner as? HasDefaultViewModelProviderFactory
    // With the fragment as owner, the first branch applies; the fallback covers owners lacking a
    // default factory.
    return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
