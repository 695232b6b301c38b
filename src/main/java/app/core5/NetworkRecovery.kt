package app.core5

import android.content.Context
import app.core.startActivityNewTask

/**
 * Leaves the maintenance screen once the backend is operational again: the app starts over from
 * its launcher activity in a fresh task.
 */
object NetworkRecovery {
    fun handleRecovery(context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivityNewTask(launch)
    }
}
