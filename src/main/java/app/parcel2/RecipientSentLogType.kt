package app.parcel2

/**
 * What the sent log recipient sheet shows or does next.
 */
enum class RecipientSentLogType {
    BASE,
    /** The sheet (re)draws its content; the recipient of the arguments has arrived. */
    REFRESH_UI,
    /** A phone number was tapped: the sheet opens the dialer on it (the collector names it LAUNCH_DIALER). */
    CALL_PHONE_NUMBER,
    CALL_TO_CLIPBOARD,
    MAIL_TO,
    MAIL_TO_CLIPBOARD,
    RESTORE,
    ERROR;

    companion object {
        /** The sheet's collector names the arrival of its arguments so; the sheet then draws its content. */
        val INIT_ARGUMENTS = REFRESH_UI

        val LAUNCH_DIALER = CALL_PHONE_NUMBER
    }
}
