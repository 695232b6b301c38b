package app.delivery.scan

/** The preview controls were tapped: the screen takes a picture of the label, as [CaptureIntent] does. */
object TakePictureIntent : DeliveryScanIntent()
