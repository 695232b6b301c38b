/*
 * Resolves the owner only when invoked and returns its default ViewModel factory if it provides
 * one; for any other owner the when gives null, and the dialog's default factory is used instead.
 */
package app.employee.directory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog

class FallbackViewModelFactory(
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
