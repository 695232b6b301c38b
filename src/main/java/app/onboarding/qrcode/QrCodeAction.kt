package app.onboarding.qrcode

/**
 * What the QR-code screen does next; QrCodeStateObserver renders each kind of QrCodeState.
 */
enum class QrCodeAction {
    /** Nothing to do. */
    BASE,
    /** Camera permission is missing: the error is shown. */
    REQUEST_CAMERA_PERMISSIONS,
    /** Start the camera and the barcode scanner. */
    CREATE_SCANNER,
    /** A code was read: go on with what it holds. */
    FORWARD,
    /** Show the error and leave the screen. */
    ERROR,
    /** Show the error with its action: the app's settings (the camera was refused). */
    ERROR_WITH_ACTION,
}
