/*
 * Intent carrying the AccountsDialogSource of a dismissed accounts dialog; two intents are equal
 * exactly when they hold the same source reference.
 */
package com.mireno.app.ui.screens.profile.fragments.account;

import analytics.AccountsDialogSource;

/**
 * Dismiss Account Dialog
 */
public final class DismissAccountsDialogIntent extends AccountsIntent {

  public final AccountsDialogSource source;

  public DismissAccountsDialogIntent(AccountsDialogSource source) {
    this.source = source;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DismissAccountsDialogIntent)) {
      return false;
    } else {
      DismissAccountsDialogIntent otherIntent = (DismissAccountsDialogIntent) other;
      // Two null sources compare equal here.
      return this.source == otherIntent.source;
    }
  }

  @Override
  public final int hashCode() {
    // A null source makes this throw NullPointerException, even though equals tolerates null.
    return this.source.hashCode();
  }

  @Override
  public final String toString() {
    return "DismissAccountsDialogIntent(accountSource=" + this.source + ")";
  }
}
