package app.sentlog

/**
 * What the sent log screen shows or does next. SentLogEventHandler reads it by ordinal: 1 error,
 * 2 finish, 4 content after the arguments arrived, 9 content, 10 recipient sheet.
 */
enum class SentLogStatus {
    BASE,
    ERROR,
    FINISH,
    FILTER_SELECTED,
    INIT_ARGUMENTS,
    LOADING,
    LOADING_MORE,
    REFRESHING,
    /** Set by no one in this version; keeps the renderer's ordinals. */
    UNUSED_8,
    /** A page of recipients arrived (the renderer sets the content again). */
    RECIPIENTS_LOADED,
    SHOW_RECIPIENT_SHEET,
}
