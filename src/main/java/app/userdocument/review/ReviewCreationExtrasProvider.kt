package app.userdocument.review

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's default creation extras, or empty extras if the owner has none.
 */
class ReviewCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * ownerLazy is resolved on each call; an owner without a default factory yields
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
