package app.scan.deliverynotes

import android.os.Parcelable
import com.mireno.data.core.models.DeliveryRecipient
import kotlinx.parcelize.Parcelize

/** State of the delivery-notes sheet: what to do next, the recipient and the notes as typed. */
@Parcelize
data class DeliveryNotesState(
    val type: DeliveryNotesType = DeliveryNotesType.BASE,
    val recipient: DeliveryRecipient? = null,
    val notes: String? = null,
) : Parcelable
