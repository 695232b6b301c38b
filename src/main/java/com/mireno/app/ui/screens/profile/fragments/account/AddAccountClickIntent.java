/*
 * Intent carrying the AccountsDialogSource of an add-account click; equality compares the sources
 * by reference.
 */
package com.mireno.app.ui.screens.profile.fragments.account;

import analytics.AccountsDialogSource;

/**
 * Add Account
 */
public final class AddAccountClickIntent extends AccountsIntent {

  public final AccountsDialogSource source;

  public AddAccountClickIntent(AccountsDialogSource source) {
    this.source = source;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AddAccountClickIntent)) {
      return false;
    } else {
      AddAccountClickIntent otherIntent = (AddAccountClickIntent) other;
      // This is a reference comparison, so two intents with null sources are equal.
      return this.source == otherIntent.source;
    }
  }

  @Override
  public final int hashCode() {
    // Throws NullPointerException when source is null, even though equals accepts that case.
    return this.source.hashCode();
  }

  @Override
  public final String toString() {
    return "AddAccountClickIntent(accountSource=" + this.source + ")";
  }
}
