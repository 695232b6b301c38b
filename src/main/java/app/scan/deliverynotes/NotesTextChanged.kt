/*
 * Event carrying the field's whole text after each edit.
 */
package app.scan.deliverynotes

data class NotesTextChanged(val notes: String) : DeliveryNotesEvent()
