package app.core

import android.content.Context
import android.content.Intent

/**
 * Starts [intent] as the root of a fresh task, without animation (the name some callers use for
 * [startActivityAsNewTask]).
 */
fun Context.startActivityNewTask(intent: Intent) = startActivityAsNewTask(intent)
