/*
 * Runs a caller-supplied operation on session storage, passing either the current session's
 * directory (mode 0) or the whole sessions directory (other modes), and returns null whenever the
 * needed directory or id is missing.
 */
package app.norlavo

import java.util.concurrent.Callable

class SessionFileCallable(
    val storage: ClearSearchIntent,
    val operation: (Any) -> Any?,
    val mode: Int
) : Callable<Any?> {
    override fun call(): Any? = when (mode) {
        0 -> {
            storage.currentSessionId?.let { sessionId ->
                storage.sessionsDirectory()?.let { parent ->
                    SessionDirectory(parent, sessionId)
                }
            }?.let(operation)
        }

        else -> {
            storage.sessionsDirectory()?.let(operation)
        }
    }
}
