/*
 * Supplies crash preference objects on demand: selector 0 yields an editor for the stored
 * SharedPreferences, and any other selector opens a private preferences file from the Context.
 */
package crashreporting

import android.content.Context
import android.content.SharedPreferences
import apm.traces.ApmTraceWorker

class CrashPreferencesProvider(private val dependencies: ApmTraceWorker, private val selector: Int) :
    () -> Any? {
    /**
     * Either branch returns null rather than throwing when its source value is null.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> {
            (dependencies.secondary.value as SharedPreferences?)?.edit()
        }

        else -> {
            (dependencies.primary as Context?)?.getSharedPreferences(
                "instabug_crash_minimal",
                Context.MODE_PRIVATE
            )
        }
    }
}
