package app.core

import android.content.Context
import android.content.Intent

/**
 * Starts [intent] as the root of a fresh task: the task it would join is cleared first, so back
 * does not return to the screens left behind (used to restart into onboarding).
 */
fun Context.startActivityNewTask(intent: Intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}
