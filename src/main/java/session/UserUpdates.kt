package session

import app.accounts.result.UserManager
import app.user.model.EnvoyUser

/** Hands every user the user manager publishes to [onUser], for as long as the caller's scope lives. */
suspend fun collectUserUpdates(userManager: UserManager, onUser: (EnvoyUser) -> Unit) {
    userManager.channel.collect { onUser(it) }
}
