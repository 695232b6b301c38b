package app.delivery.scan

/** The camera permission is granted: the view model sets up its scanners and the camera starts. */
object CameraReadyIntent : DeliveryScanIntent()
