/*
 * Supplies view-model sources on demand; each invoke builds a new object, and the two companion
 * instances fix the kind for each use.
 */
package attendance.help

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

// kind 0 creates the state holder, anything else creates the unbounded intent channel
class AttendanceHelpSourceLambda(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity),
    () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // State starts from the AttendanceHelpState defaults: BASE type, null dates, zero
            // counts and no error.
            0 -> MutableLiveData(AttendanceHelpState())
            else -> Channel<Any?>(Int.MAX_VALUE)
        }
    }

    companion object {
        @JvmField
        val stateLiveData = AttendanceHelpSourceLambda(0, 0)

        @JvmField
        val eventFlow = AttendanceHelpSourceLambda(0, 1)
    }
}
