/*
 * Supplies view model creation extras from an owner resolved lazily, and falls back to empty
 * extras when that owner has no default factory.
 */
package app.ui.vr

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class VirtualAssistantSetupCreationExtrasLambda(private val ownerLazy: Lazy<*>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value as ViewModelStoreOwner
        val value = owner as? HasDefaultViewModelProviderFactory
        return if (value != null) value.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
