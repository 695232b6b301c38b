package com.mireno.app.ui.screens.profile.fragments.account;

/**
 * Base of the intents handled by the manage-accounts screen.
 */
public abstract class AccountsIntent {
}
