package app.core5

import android.content.Context
import android.content.Intent

/**
 * Leaves the maintenance screen once the backend is operational again: the app starts over from
 * its launcher activity in a fresh task.
 */
object NetworkRecovery {
    fun handleRecovery(context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launch)
    }
}
