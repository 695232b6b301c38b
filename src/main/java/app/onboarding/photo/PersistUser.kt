package app.onboarding.photo

import android.accounts.AccountManager
import app.account.SessionManager2

/**
 * Keeps the signed-in user's photo on the account (its "avatar_url" user data, as setCurrentUser
 * writes it), where the next start reads it. Nothing is written without a current account.
 */
fun SessionManager2.persistUser() {
    val account = currentAccount ?: return
    AccountManager.get(context).setUserData(account, "avatar_url", currentUser?.avatarUrl)
}
