package app.parcel2

/**
 * What the sent log recipient sheet shows or does next.
 */
enum class RecipientSentLogType {
    BASE,
    /** The sheet (re)draws its content; the recipient of the arguments has arrived. */
    REFRESH_UI,
    LAUNCH_DIALER,
    CALL_PHONE_NUMBER,
    CALL_TO_CLIPBOARD,
    MAIL_TO,
    MAIL_TO_CLIPBOARD,
    RESTORE,
    ERROR;

    companion object {
        /** The sheet's collector names the arrival of its arguments so; the sheet then draws its content. */
        val INIT_ARGUMENTS = REFRESH_UI
    }
}
