package app.ui.events

/** What the edit-delivery-notes screen sends to its view model. */
sealed class EditDeliveryNotesIntent

/** The notes text changed; saving is allowed only when [notes] differs from the stored notes. */
data class NotesTextChangedIntent(val notes: String) : EditDeliveryNotesIntent()

/** The user saved [notes]. */
data class SaveNotesIntent(val notes: String?) : EditDeliveryNotesIntent()
