/*
 * Chooses the view-model factory from a lazily resolved store owner and falls back to the page
 * fragment's default factory when the owner does not provide one; the owner is resolved only when
 * invoked.
 */
package zalbevik

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactory(
    private val viewModel: EmployeeSchedulePageFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val backStackEntry = lazyOwner.value
        return (if (backStackEntry is HasDefaultViewModelProviderFactory) {
            backStackEntry.defaultViewModelProviderFactory
        } else {
            null
        }) ?: viewModel.defaultViewModelProviderFactory
    }
}
