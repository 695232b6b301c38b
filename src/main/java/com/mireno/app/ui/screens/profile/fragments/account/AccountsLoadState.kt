package com.mireno.app.ui.screens.profile.fragments.account

/** Where loading the signed-in accounts stands; the accounts screens react to each step once. */
enum class AccountsLoadState {
    BASE,
    LOADING,
    ACCOUNTS_LOADED,
    NAVIGATE,
    ERROR,
}
