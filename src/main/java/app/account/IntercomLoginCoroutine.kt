/*
 * Logs the current session user into Intercom when both an id and an identity hash exist, and
 * otherwise advances progress and logs an error.
 */
package app.account

import app.user.model.EnvoyUser
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun EnvoyAccountManager.intercomLoginCoroutine(scope: CoroutineScope) {
    // The cast throws ClassCastException if userManager is not a SessionManager2.
    val user: EnvoyUser? = (userManager as SessionManager2).currentUser
    val userUuid = user?.intercomIdentityHash
    var userId: String? = null
    if (user != null) {
        userId = user.id
    }
    if (userUuid != null && userId != null) {
        // Any earlier Intercom identity is logged out before the new user hash and registration
        // are applied.
        Intercom.Companion.client().logout()
        val userRegistration = Registration.create().withUserId(userId)
        Intercom.Companion.client().setUserHash(userUuid)
        Intercom.Companion.client().loginIdentifiedUser(userRegistration, IntercomLoginCallback(this, scope))
    } else {
        // No Intercom callback is registered on this path, so advanceProgress is called directly
        // with the same scope.
        advanceProgress(scope)
        Timber.Forest.e("Failed to login Intercom user due to missing user.")
    }
}
