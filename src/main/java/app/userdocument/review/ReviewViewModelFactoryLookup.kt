/*
 * Returns the lazily resolved owner's default view model factory when the owner provides one, and
 * otherwise the fragment's own default factory. The first call reads ownerLazy.value, which
 * resolves the owner.
 */
package app.userdocument.review

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment

/**
 * Supplies the owner's default view model factory, falling back to the fragment's own.
 */
class ReviewViewModelFactoryLookup(
    private val fragment: ReviewFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory? {

    override fun invoke(): ViewModelProvider.Factory? =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
