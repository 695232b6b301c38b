package session

import app.accounts.result.UserManager
import app.user.model.EnvoyUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hands every user the user manager publishes to [onUser], for as long as the caller's scope lives. */
suspend fun collectUserUpdates(userManager: UserManager, onUser: (EnvoyUser) -> Unit) {
    userManager.channel.collect { onUser(it) }
}

/** Calls [onUser] with every user the user manager publishes, while [scope] lives. */
fun UserManager.observeCurrentUser(scope: CoroutineScope, onUser: (EnvoyUser) -> Unit): Job =
    scope.launch { collectUserUpdates(this@observeCurrentUser, onUser) }
