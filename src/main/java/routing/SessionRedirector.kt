package routing

import android.content.Context
import android.content.Intent

/**
 * Sends the app back to its start when the signed-in user changed while a request was in flight:
 * the launcher activity opens in a fresh task, so every screen loads again for the current user.
 */
object SessionRedirector {
    fun redirect(context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launch)
    }
}
