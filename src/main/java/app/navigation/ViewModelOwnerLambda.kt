package app.navigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The store producer of a fragment's view model lazy: the store of the owner [ownerLazy] resolves
 * to. [kind] names the screen that asks.
 */
class ViewModelOwnerLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
