/*
 * Returns the lazily resolved owner's default view-model factory when the owner provides one.
 * Otherwise it falls back to the dialog's default factory, the same choice
 * FragmentViewModelFactoryLazyProvider makes.
 */
package app.maps.roomsheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetDialog

class FragmentViewModelFactoryProvider(
    val dialog: RoomSheetDialog,
    val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke() =
        (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: dialog.defaultViewModelProviderFactory
}
