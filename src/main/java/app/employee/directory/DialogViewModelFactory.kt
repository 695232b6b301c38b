/*
 * Picks the ViewModel factory lazily: the owner is resolved only on invoke and its default factory
 * is used when it has one; otherwise the when yields null and the elvis falls back to the dialog's
 * own default factory.
 */
package app.employee.directory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog

class DialogViewModelFactory(
    val dialog: EmployeeSelectedDialog,
    val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        return when {
            owner is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelProviderFactory
            }
            else -> null
        } ?: dialog.defaultViewModelProviderFactory
    }
}
