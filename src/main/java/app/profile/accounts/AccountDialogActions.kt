package app.profile.accounts

import analytics.AccountsDialogSource
import com.mireno.app.ui.screens.profile.fragments.account.AddAccountClickIntent
import com.mireno.app.ui.screens.profile.fragments.account.OpenAccountsIntent

/**
 * Provides the callbacks and ViewModel producers of an [AccountSelectionDialogFragment], chosen by [action].
 */
class AccountDialogActions<T>(
    private val fragment: AccountSelectionDialogFragment,
    private val action: Int
) : () -> T {
    /**
     * The cast is unchecked: T must match the action, Unit for 0 and 1, the store for 3, the
     * extras for any other value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (action) {
        // Callback for when the "Add account" button is clicked.
        0 -> {
            fragment.viewModel.handleIntent(AddAccountClickIntent(AccountsDialogSource.ACCOUNTS_DIALOG))
            // Yields Unit so this instance fits a () -> Unit callback.
            Unit
        }
        // Callback for the adapter's open accounts action.
        1 -> {
            fragment.viewModel.handleIntent(OpenAccountsIntent.instance)
            Unit
        }
        // The parent Activity's ViewModelStore.
        3 -> fragment.requireActivity().viewModelStore
        // The parent Activity's default CreationExtras.
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    } as T
}
