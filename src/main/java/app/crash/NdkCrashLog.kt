package app.crash

/**
 * One native crash record; timeSinceAppStartMs is nullable and may be absent.
 */
data class NdkCrashLog(
    val signal: Int,
    val timestamp: Long,
    val timeSinceAppStartMs: Long?,
    val signalName: String,
    val message: String,
    val stacktrace: String
)
