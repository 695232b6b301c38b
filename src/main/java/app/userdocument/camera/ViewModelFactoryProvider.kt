/*
 * Picks the view model factory: the lazily resolved owner's default factory when it offers one,
 * and the fragment's own default factory otherwise. Together with ViewModelCreationExtrasProvider,
 * it supplies what a view model lookup needs.
 */
package app.userdocument.camera

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraFragment

class ViewModelFactoryProvider(private val fragment: CameraFragment, private val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
