/*
 * Resolves the view model factory when invoked: the owner's default factory if the owner provides
 * one, otherwise the fragment's own default factory. Reading the Lazy resolves the owner on first
 * use.
 */
package attachment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentFragment

class AttachmentViewModelFactoryProvider(
  private val fragment: AttachmentFragment,
  private val viewModelsLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = viewModelsLazy.value as? HasDefaultViewModelProviderFactory
    return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
