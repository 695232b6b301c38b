package app.onboarding.qrcode

/** The camera permission is held: start the camera and the scanner. */
object CameraInitEvent : QrCodeEvent()

/** Reading a camera frame failed: show the scan error. */
object ScanErrorEvent : QrCodeEvent()
