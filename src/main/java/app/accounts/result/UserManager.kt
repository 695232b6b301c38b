package app.accounts.result

import app.user.model.EnvoyUser
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The signed-in user's session: who is signed in, the account's token, and signing out. The graph
 * provides app.account.SessionManager2 for it.
 */
interface UserManager {

    /** The signed-in user, or null while nobody is signed in. */
    val currentUser: EnvoyUser?

    /** Access token of the current account, or null when signed out. */
    val authToken: String?

    /** Emits each user that [setCurrentUser] signs in, to the collectors subscribed at that moment. */
    val channel: MutableSharedFlow<EnvoyUser>

    /** The office the user works at now (see LocationManager2.currentLocationId), or null. */
    fun currentLocationId(): String?

    /** The signed-in user; throws IllegalStateException while nobody is signed in. */
    fun requireUser(): EnvoyUser

    /** Makes [user] the signed-in user; setting an equal user again does nothing. */
    fun setCurrentUser(user: EnvoyUser)

    /** Removes the current account, clears the user's cached data and signs out. */
    fun logout()

    /** The company's brand colours for the signed-in user, as colour ints. */
    fun getPrimaryColor(): Int

    fun getSecondaryColor(): Int

    fun getAccentColor(): Int
}
