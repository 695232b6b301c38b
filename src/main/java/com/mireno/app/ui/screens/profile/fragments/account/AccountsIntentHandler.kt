package com.mireno.app.ui.screens.profile.fragments.account

import app.profile.ManageAccountsDestination
import app.account.SessionManager2
import app.core4.requireValue
import app.profile.ClosedState
import app.profile.NotificationsDestination

/** Handles one intent of the manage-accounts screen; runs on the main thread, one at a time. */
fun AccountsIntent.handle(viewModel: ManageAccountsViewModel) {
    val manager = viewModel.userManager as SessionManager2
    val state = viewModel.state
    when (this) {
        // The account selection's "Manage accounts" row: the manage-accounts screen opens.
        is OpenAccountsIntent -> state.value = state.requireValue().withDestination(ManageAccountsDestination)
        is ReloadAccountsIntent, is RetryAccountsIntent -> {
            manager.reloadAccounts()
            viewModel.loadAccounts(null)
        }
        // The remove action: the first tap starts the choice with no account ticked; the next signs the ticked
        // accounts out, ends the choice, and the list shows what is left.
        is SaveAccountsIntent -> {
            val selection = state.requireValue().selectionList
            if (selection.isEmpty()) {
                state.value = state.requireValue().copy(selectionList = List(manager.getAccountItems().size) { false })
            } else {
                manager.removeSelectedAccounts(selection)
                manager.reloadAccounts()
                state.value = state.requireValue().copy(selectionList = emptyList())
                viewModel.loadAccounts(null)
            }
        }
        is AddAccountClickIntent -> {
            viewModel.analytics.sendTrackEvent("Add Account Tapped", "source" to source.name)
            state.value = state.requireValue().copy(type = AccountsLoadState.NAVIGATE)
        }
        is LoadAccountsIntent -> viewModel.loadAccounts(displayType)
        // While accounts are chosen for removal, a tap ticks or unticks one other than the current one.
        is AccountSelectedIntent -> if (state.requireValue().selectionList.isNotEmpty()) {
            if (!user.isSelected) {
                state.value = state.requireValue().copy(
                    selectionList = state.requireValue().selectionList.mapIndexed { i, ticked -> if (i == index) !ticked else ticked },
                )
            }
        } else {
            // Otherwise the tapped account becomes the current one; the app's shell then opens on it
            // (ManageAccountsFragment.navigate: NotificationsDestination -> EnvoyActivity).
            viewModel.onSwitchAccount(index, null)
            state.value = state.requireValue().withDestination(NotificationsDestination)
        }
        is DismissAccountsDialogIntent, is CloseAccountsIntent ->
            state.value = state.requireValue().copy(type = AccountsLoadState.NAVIGATE, destination = ClosedState)
    }
}
