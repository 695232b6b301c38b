package app.locationpicker

/** Sent when the toolbar's close button of LocationPickerActivity is clicked. */
object LocationPickerClickEvent
