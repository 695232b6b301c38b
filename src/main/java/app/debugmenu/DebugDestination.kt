package app.debugmenu

/**
 * Screen the debug menu opens: password sign-in, QR code scan or deployment picker (handled by ordinal).
 */
enum class DebugDestination {
    PASSWORD,
    QR_CODE,
    DEPLOYMENT
}
