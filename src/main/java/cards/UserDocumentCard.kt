package cards

import android.os.Parcel
import android.os.Parcelable
import app.card.CardModel
import app.card.ChipCardBase

/**
 * The reservation card of a day whose required document is not approved yet: [chip] shows the
 * document's status (new, under review, denied, approved, approved until a date) and [title] names
 * the document; the positive button opens the document.
 */
data class UserDocumentCard(
    val chip: ChipCardBase,
    override val showPositiveButton: Boolean,
    val title: String? = null,
) : CardModel(), Parcelable {

    override val primaryText: Int get() = chip.primaryText

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(chip, flags)
        dest.writeInt(if (showPositiveButton) 1 else 0)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDocumentCard> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = UserDocumentCard(
                source.readParcelable(UserDocumentCard::class.java.classLoader)!!,
                source.readInt() != 0,
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<UserDocumentCard>(size)
        }
    }
}
