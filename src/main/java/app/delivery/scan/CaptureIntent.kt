package app.delivery.scan

/** The capture button was tapped: the screen takes a picture of the label. */
object CaptureIntent : DeliveryScanIntent()
