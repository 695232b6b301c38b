/*
 * Intent naming the AccountsScreenSource to load accounts for; equality and hashing go through
 * that one field.
 */
package com.mireno.app.ui.screens.profile.fragments.account;

/**
 * Load Accounts
 */
public final class LoadAccountsIntent extends AccountsIntent {
  public final AccountsScreenSource displayType;

  public LoadAccountsIntent(AccountsScreenSource displayType) {
    this.displayType = displayType;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LoadAccountsIntent)) {
      return false;
    } else {
      LoadAccountsIntent otherIntent = (LoadAccountsIntent)other;
      // This is a reference comparison, so two intents with a null displayType are equal.
      return displayType == otherIntent.displayType;
    }
  }

  @Override
  public final int hashCode() {
    // Throws NullPointerException for a null displayType.
    return displayType.hashCode();
  }

  @Override
  public final String toString() {
    return "LoadAccountsIntent(displayType=" + displayType + ")";
  }
}
