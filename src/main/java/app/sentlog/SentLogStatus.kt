package app.sentlog

/**
 * What the sent log screen shows or does next.
 */
enum class SentLogStatus {
    BASE,
    INIT_ARGUMENTS,
    LOADING,
    LOADING_MORE,
    REFRESHING,
    RECIPIENTS_LOADED,
    FILTER_SELECTED,
    SHOW_RECIPIENT_SHEET,
    FINISH,
    ERROR,
}
