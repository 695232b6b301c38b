/*
 * Carries an account tap, with its list position and the screen it came from. Equality and
 * hashCode cover all three fields, so two intents for the same account, index and source compare
 * equal.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import app.accounts.result.AccountItem
import analytics.AccountsDialogSource

class AccountSelectedIntent(
   val user: AccountItem,
   val index: Int,
   val accountSource: AccountsDialogSource
): AccountsIntent() {
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AccountSelectedIntent) return false

      if (user != other.user) return false
      if (index != other.index) return false
      if (accountSource != other.accountSource) return false

      return true
   }

   override fun hashCode(): Int {
      var result = user.hashCode()
      // Standard 31-multiplier mixing; for example, swapping two sources changes the hash even
      // when the user and index are the same.
      result = 31 * result + index
      result = 31 * result + accountSource.hashCode()
      return result
   }

   override fun toString(): String {
      return "AccountSelectedIntent(user=$user, index=$index, accountSource=$accountSource)"
   }
}
