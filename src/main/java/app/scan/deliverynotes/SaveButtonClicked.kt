/*
 * Event carrying the field's text when the save button is pressed.
 */
package app.scan.deliverynotes

data class SaveButtonClicked(val notes: String?) : DeliveryNotesEvent()
