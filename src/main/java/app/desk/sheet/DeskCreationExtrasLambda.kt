/*
 * Supplies CreationExtras for a view model lookup. It resolves the lazy owner when called and
 * returns the owner's default extras, or Empty when the owner offers no default factory.
 */
package app.desk.sheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DeskCreationExtrasLambda(
  val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val owner = lazyOwner.value
    val factory = owner as? HasDefaultViewModelProviderFactory
    return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
