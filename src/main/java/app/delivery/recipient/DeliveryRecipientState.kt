/*
 * Holds what the recipient dialog renders and is parcelled by hand so it can be kept across
 * recreation. writeToParcel and createFromParcel must use the same field order: type name,
 * recipient, name, notes. With all defaults it is an empty BASE state.
 */
package app.delivery.recipient

import android.os.Parcel
import android.os.Parcelable
import com.mireno.data.core.models.DeliveryRecipient

data class DeliveryRecipientState(
    val type: DeliveryRecipientType = DeliveryRecipientType.BASE,
    val recipient: DeliveryRecipient? = null,
    val recipientName: String? = null,
    val notes: String? = null
) : Parcelable {

    /**
     * Named CREATOR so the Android Parcelable machinery finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryRecipientState> {
        override fun createFromParcel(parcel: Parcel): DeliveryRecipientState = DeliveryRecipientState(
            type = DeliveryRecipientType.valueOf(requireNotNull(parcel.readString())),
            recipient = parcel.readParcelable(DeliveryRecipient::class.java.classLoader),
            recipientName = parcel.readString(),
            notes = parcel.readString()
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<DeliveryRecipientState?> = arrayOfNulls(size)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The type is stored by enum name; reading back fails in valueOf if that name is null or no
     * longer exists.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type.name)
            writeParcelable(recipient, flags)
            writeString(recipientName)
            writeString(notes)
        }
    }
}
