/*
 * Gates log output under one fixed tag and builds process records for the running app.
 * getAppProcesses asks the activity manager for running processes, keeps those sharing the app's
 * uid, and fills one builder per process. createProcessInfo fills the same builder fields from
 * plain arguments.
 */
package app.analytics

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.parcel3.MultiRoleHandler
import app.session.ProcessSession

object ProcessInfoLogger {

    fun logDebug(text: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", text, null)
        }
    }

    fun logWarning(text: String, ex: Exception) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", text, ex)
        }
    }

    fun logVerbose(text: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", text, null)
        }
    }

    fun isLoggable(level: Int): Boolean {
        // Levels from INFO up always pass; DEBUG and VERBOSE pass only when the tag is enabled, so
        // WARN passes and DEBUG normally does not.
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun getAppProcesses(context: Context): ArrayList<ProcessSession> {
        val targetAppUid: Int = context.applicationInfo.uid
        val targetAppProcessName = context.applicationInfo.processName
        // If the service is missing or not an ActivityManager, the result is an empty list.
        val manager: Any? = context.getSystemService(Context.ACTIVITY_SERVICE)
        val runningAppProcesses: MutableList<ActivityManager.RunningAppProcessInfo>? =
            if (manager is ActivityManager) manager.getRunningAppProcesses() else null
        return (runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { running ->
                running.uid == targetAppUid
            }
            .mapTo(ArrayList<ProcessSession>()) { process ->
                val builder = MultiRoleHandler(11, false)
                // A running process with no name aborts the whole call with NullPointerException.
                builder._uuid = process.processName ?: throw NullPointerException("Null processName")
                builder.compositeScheme = process.pid
                builder.bindingClientServiceEnvelope = process.importance
                // True only for the process whose name equals the app's default process name.
                builder.nonce = process.processName == targetAppProcessName
                builder.buildProcessInfo()
            }
    }

    /**
     * Importance defaults to 0, and the process counts as non-default unless stated.
     */
    fun createProcessInfo(
        pid: Int,
        importance: Int = 0,
        processName: String,
        isDefaultProcess: Boolean = false
    ): ProcessSession {
        val builder = MultiRoleHandler(11, false)
        builder._uuid = processName
        builder.compositeScheme = pid
        builder.bindingClientServiceEnvelope = importance
        builder.nonce = isDefaultProcess
        return builder.buildProcessInfo()
    }
}
