package app.parcel2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the factory of the lazily resolved view model store owner, falling back to the fragment's own.
 */
class ViewModelFactoryLambda(
    private val fragment: RecipientSentLogDialogFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<Any>(0), () -> Any {
    /**
     * Owners that do not implement HasDefaultViewModelProviderFactory fall back to the fragment's
     * own default factory instead of failing.
     */
    override fun invoke(): Any =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
