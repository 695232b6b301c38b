package app.delivery.scan

/** The label's picture could not be taken (PictureSavedCallback.onError): the scan shows its error. */
object CloseCameraIntent : DeliveryScanIntent()
