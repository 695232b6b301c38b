package com.mireno.app.ui.screens.profile.fragments.account

/** Where the account list is shown: DIALOG is the account selection dialog. */
enum class AccountsDisplayType {
    DIALOG,
}
