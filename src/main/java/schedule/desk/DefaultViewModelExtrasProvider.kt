/*
 * Supplies view model creation extras from an owner that is resolved lazily.
 */
package schedule.desk

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultViewModelExtrasProvider(private val owner: kotlin.Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  /**
   * The owner is resolved only when this runs; an owner without a default factory yields
   * CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
}
