/*
 * Edit-delivery action carrying edited notes text, which may be null.
 */
package app.ui.editdelivery

data class NotesEditedIntent(val notes: String?) : EditDeliveryAction()
