/*
 * Plugs the app into Android's AccountManager. addAccount always returns a bundle holding an
 * intent for AuthenticatorActivity that carries the caller's response, so the activity can finish
 * the request. getAuthToken returns the same kind of bundle when no token is cached, and otherwise
 * answers at once from AccountManager's cache. confirmCredentials returns null, account removal
 * defers to the base class, and the remaining operations throw UnsupportedOperationException.
 */
package app.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.mireno.app.account.AuthenticatorActivity

class AccountAuthenticator(
    private val context: Context,
) : AbstractAccountAuthenticator(context) {
    /**
     * Account type, token type, required features and options are all ignored, so every call gets
     * the same login intent.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?,
    ): Bundle {
        val intent = Intent(context, AuthenticatorActivity::class.java)
        // The response extra is the handle the activity uses to return its result to the waiting
        // AccountManager call.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, intent)
        }
    }

    override fun confirmCredentials(
        accountAuthenticatorResponse: AccountAuthenticatorResponse,
        account: Account,
        bundle: Bundle
    ): Bundle? = null

    override fun editProperties(r: AccountAuthenticatorResponse, s: String): Bundle {
        throw UnsupportedOperationException()
    }

    @Throws(NetworkErrorException::class)
    override fun getAccountRemovalAllowed(
        response: AccountAuthenticatorResponse,
        account: Account
    ): Bundle = super.getAccountRemovalAllowed(response, account)

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        bundle: Bundle
    ): Bundle {
        // peekAuthToken only reads the token already stored for this account and token type,
        // without making any request. A null or empty value therefore sends the caller to the
        // login screen instead.
        val authToken = AccountManager.get(context).peekAuthToken(account, authTokenType)
        return if (!TextUtils.isEmpty(authToken)) {
            Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, authToken)
            }
        } else {
            val intent = Intent(context, AuthenticatorActivity::class.java).apply {
                putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            }
            Bundle().apply {
                putParcelable(AccountManager.KEY_INTENT, intent)
            }
        }
    }

    override fun getAuthTokenLabel(authTokenType: String): String {
        throw UnsupportedOperationException()
    }

    override fun hasFeatures(
        r: AccountAuthenticatorResponse,
        account: Account,
        strings: Array<String>
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun updateCredentials(
        r: AccountAuthenticatorResponse,
        account: Account,
        s: String,
        bundle: Bundle
    ): Bundle {
        throw UnsupportedOperationException()
    }
}
