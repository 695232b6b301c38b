package app.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * The owner is created on first invoke, not at construction.
 */
internal class ViewModelStoreLookup(
    private val viewModelOwnerProvider: Lazy<ViewModelStoreOwner>,
    private val switchCondition: Int
): Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    // Every variant resolves the store of the lazily created owner.
    override fun invoke(): ViewModelStore = when (switchCondition) {
        else -> viewModelOwnerProvider.value.viewModelStore
    }
}
