package app.parcel2

/**
 * What the sent log recipient sheet shows or does next.
 */
enum class RecipientSentLogType {
    BASE,
    INIT_ARGUMENTS,
    REFRESH_UI,
    LAUNCH_DIALER,
    CALL_PHONE_NUMBER,
    CALL_TO_CLIPBOARD,
    MAIL_TO,
    MAIL_TO_CLIPBOARD,
    RESTORE,
    ERROR,
}
