/*
 * Keeps the SessionManager's account list in step with system accounts of the environment's
 * account type. When the count changes, it stores the list and clears user state if none remain.
 * If the current user's email no longer names the current account, it picks a new account and
 * returns to onboarding.
 */
package app.account

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener

class AccountsUpdateListener(val owner: SessionManager) : OnAccountsUpdateListener {
    override fun onAccountsUpdated(accounts: Array<out Account>) {
        val matchingAccounts = ArrayList<Account>()
        for (account in accounts) {
            if (account.type == owner.environment.getAccountType()) {
                matchingAccounts.add(account)
            }
        }
        // Only a change in count triggers an update, so a swap that keeps the count leaves
        // owner.accounts unchanged.
        if (matchingAccounts.size != owner.accounts.size) {
            owner.accounts = matchingAccounts
            if (matchingAccounts.isEmpty()) {
                owner.applyUserIdentity(null)
                owner.userPreferences = null
                owner.officeLocationManager.cachedLocation = null
            }

            val currentUser = owner.currentUser
            val currentAccount = owner.getCurrentAccount()
            var hasNoAccount = true
            if (currentUser != null && currentAccount != null && currentUser.email == currentAccount.name) {
                hasNoAccount = false
            }

            if (hasNoAccount && owner.accounts.isNotEmpty()) {
                val userEmail = if (currentUser != null) currentUser.email else null
                val index = owner.accounts.indexOfFirst {
                    it.name == userEmail
                }
                // An account named by the user's email wins; otherwise the first account, index 0,
                // is chosen.
                owner.setCurrentAccountIndex(if (index != -1) index else 0)
            }

            if (hasNoAccount) {
                owner.resetToOnboarding()
            }
        }
    }
}
