package com.mireno.app.ui.screens.profile.activities.account

import app.profile.ClosedState
import com.mireno.app.ui.screens.profile.fragments.account.AccountsLoadState
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsState

/**
 * Whether the accounts screen is to close: the dismiss and close intents navigate to ClosedState
 * (AccountsIntentHandler).
 */
val ManageAccountsState.shouldClose: Boolean
    get() = type == AccountsLoadState.NAVIGATE && destination == ClosedState
