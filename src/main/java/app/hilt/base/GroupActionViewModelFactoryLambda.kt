/*
 * Picks the group action view model factory: the lazily resolved owner's default factory if it
 * offers one, otherwise the dialog's own.
 */
package app.hilt.base

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog

internal class GroupActionViewModelFactoryLambda(private val dialog: GroupActionDialog,
                                                 private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    /**
     * Reading ownerLazy.value here resolves the owner on the first call.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: dialog.defaultViewModelProviderFactory

}
