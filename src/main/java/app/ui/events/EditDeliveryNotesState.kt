package app.ui.events

import android.os.Parcelable
import deliverynotes.EditDeliveryNotesMode
import kotlinx.parcelize.Parcelize

/** State of the delivery-notes editor: the mode and the notes text as typed. */
@Parcelize
data class EditDeliveryNotesState(
    val type: EditDeliveryNotesMode = EditDeliveryNotesMode.BASE,
    val deliveryNotes: String? = null,
) : Parcelable
