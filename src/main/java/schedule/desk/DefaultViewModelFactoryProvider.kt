/*
 * Supplies the view model factory for DeskFragment from an owner that is resolved lazily.
 */
package schedule.desk

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskFragment

internal class DefaultViewModelFactoryProvider(private val fragment: DeskFragment, private val owner: kotlin.Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
  /**
   * The owner is resolved only on call; if it has no default factory, the fragment's own default
   * factory is used.
   */
  override fun invoke(): ViewModelProvider.Factory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
