package app.ui.eventhandlers

/** The add-photo screen's request for a new photo from the camera (the picker opens). */
object TakePhoto : PhotoEvent()

/** The add-photo screen's request for a photo already on the device (the picker opens). */
object ChoosePhoto : PhotoEvent()
