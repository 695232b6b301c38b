package routing

import android.content.Context
import app.core5.NetworkRecovery

/**
 * Sends the app back to its start when the signed-in user changed while a request was in flight:
 * the same start-over as [NetworkRecovery] (the launcher activity in a fresh task), so every screen
 * loads again for the current user.
 */
object SessionRedirector {
    fun redirect(context: Context) = NetworkRecovery.handleRecovery(context)
}
