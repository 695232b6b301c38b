package com.mireno.app.ui.screens.profile.fragments.account

/** Where the account list is shown: the manage-accounts screen or the accounts dialog. */
enum class AccountsScreenSource {
    FRAGMENT,
    DIALOG
}
