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
    GENERIC_ERROR
}
