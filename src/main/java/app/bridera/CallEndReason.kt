package app.bridera

/**
 * Why a call ended.
 */
enum class CallEndReason {
    CALL_ENDED,
    ENDED_IN_APP,
    MISSED_CALL,
    CALL_CONNECTIVITY_ISSUE,
    PAYMENT,
    GENERIC_ERROR;

    /** The reason as analytics reports it, e.g. "call_ended". */
    val value: String get() = name.lowercase()
}
