/*
 * Picks the view-model factory when invoked. It uses the lazily resolved owner's default factory
 * if the owner has one.
 */
package app.callbacks2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.image.ImageFragment

class ImageViewModelFactoryProvider(
    private val fragment: ImageFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerProducer.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Falls back to the fragment's own default factory when the owner provides none.
            fragment.defaultViewModelProviderFactory
        }
    }
}
