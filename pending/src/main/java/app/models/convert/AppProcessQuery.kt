/*
 * Lists the running processes that share this app's uid, giving each one's name, whether it is the
 * app's own process, its pid and its importance.
 */
package app.models.convert

import android.app.ActivityManager
import android.content.Context
import z7.s_2

fun getAppProcesses(context: Context): ArrayList<s_2> {
  val uid = context.applicationInfo.uid
  val currentPackage = context.applicationInfo.processName
  val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
  // A missing ActivityManager or a null process list gives an empty result, and null entries are
  // dropped.
  return (manager?.runningAppProcesses ?: emptyList())
    .filterNotNull()
    .filter { processInfo -> processInfo.uid == uid }
    .mapTo(ArrayList()) { runningAppProcessInfo ->
      s_2(
        runningAppProcessInfo.processName,
        runningAppProcessInfo.processName == currentPackage,
        runningAppProcessInfo.pid,
        runningAppProcessInfo.importance,
      )
    }
}
