/*
 * Holds the predicates and the logger used while scanning ANR sessions and trace text. Two work on
 * pairs of a session directory and an optional value, and three test trace lines against the
 * thread list header or the end marker.
 */
package anr

import app.core4.logDebug
import java.io.File

class AnrLogFilters {
    companion object {
        @JvmField
        val HAS_NULL_VALUE: (Pair<File, Long?>) -> Boolean = { (_, value) ->
            value == null
        }

        @JvmField
        val LOG_PROCESSING_SESSION: (Pair<File, Long?>) -> Unit = { (sessionDirectory, _) ->
            "ANRs-V2 -> Processing session ${sessionDirectory.name}".logDebug()
        }

        /**
         * matches needs the whole line to fit, and \d* also accepts an empty count, so "DALVIK
         * THREADS ():" passes while surrounding spaces do not.
         */
        @JvmField
        val IS_NOT_THREADS_HEADER: (String) -> Boolean = {
            it.matches(
                "DALVIK THREADS \\(\\d*\\):".toRegex()
            ).not()
        }

        /**
         * As above, "----- end  -----" with no number counts as an end marker.
         */
        @JvmField
        val IS_NOT_END_MARKER: (String) -> Boolean = {
            it.matches(
                "----- end \\d* -----".toRegex()
            ).not()
        }

        @JvmField
        val IS_THREADS_HEADER: (String) -> Boolean = {
            it.matches(
                "DALVIK THREADS \\(\\d*\\):".toRegex()
            )
        }
    }
}
