/*
 * Destination carrying a visit card with an optional index and an optional list size. It is
 * parceled as the card followed by each nullable int, written as a presence flag and then its
 * value.
 */
package app.home.support

import android.os.Parcel
import android.os.Parcelable
import app.card.VisitCard

internal data class OfficeCardArgs(
    val card: VisitCard,
    val cardIndex: Int?,
    val cardListSize: Int?,
) : Destination() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(card, flags)
        // The local copy allows the smart cast to Int. An index of 3 writes 1 then 3, while null
        // writes only 0.
        val cardIndex = cardIndex
        if (cardIndex != null) {
            out.writeInt(1)
            out.writeInt(cardIndex)
        } else {
            out.writeInt(0)
        }
        val cardListSize = cardListSize
        if (cardListSize != null) {
            out.writeInt(1)
            out.writeInt(cardListSize)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "OfficeCard(card=$card, cardIndex=$cardIndex, cardListSize=$cardListSize)"

    companion object {
        @JvmField
        val CREATOR = PermissionParcelableCreator(6) as Parcelable.Creator<OfficeCardArgs>
    }
}
