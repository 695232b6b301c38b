package app.delivery.recipient

import android.os.Parcelable
import com.mireno.data.core.models.DeliveryRecipient
import kotlinx.parcelize.Parcelize

/** State of the delivery recipient dialog: what to show next, the chosen recipient and the notes. */
@Parcelize
data class DeliveryRecipientState(
    val type: DeliveryRecipientType = DeliveryRecipientType.BASE,
    val recipient: DeliveryRecipient? = null,
    val recipientName: String? = null,
    val notes: String? = null,
) : Parcelable
