/*
 * Parcelable snapshot of the announcement component: screen type, cards, navigation destination
 * and an optional error. writeToParcel and CREATOR must handle the fields in the same order. The
 * type travels as its enum name, and the error is preceded by an int presence flag.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import app.card.AnnouncementCard
import app.card.StateError
import app.home.support.Destination
import app.card.createParcel
import app.http2.SharedUtils

data class AnnouncementComponentState(
    val type: AnnouncementScreenType,
    val announcementList: List<AnnouncementCard>,
    val destination: Destination,
    val error: StateError?
) : Parcelable {

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Write type as string
            writeString(type.name)

            // Write announcement list
            val iterator: Iterator<AnnouncementCard> =
                SharedUtils.writeListSize(announcementList, this) as Iterator<AnnouncementCard>
            // Cards are written one after another as parcelables. CREATOR reads an int count
            // before them, so writeListSize has to emit that count.
            while (iterator.hasNext()) {
                val card = iterator.next()
                writeParcelable(card, flags)
            }

            // Write destination
            writeParcelable(destination, flags)

            // Write error
            if (error == null) {
                // 0 marks a missing error. CREATOR reads this flag to decide whether to call
                // StateError.CREATOR.
                writeInt(0)
            } else {
                writeInt(1)
                error.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementComponentState> = createParcel { parcel ->
            // Read in writeToParcel's order: type, counted cards, destination, flagged error.
            val loader = AnnouncementComponentState::class.java.classLoader
            // valueOf throws if the stored name no longer matches a constant, so renaming an
            // AnnouncementScreenType value breaks restoring state that was written earlier.
            val type = AnnouncementScreenType.valueOf(parcel.readString()!!)
            val cards = List(parcel.readInt()) { parcel.readParcelable<AnnouncementCard>(loader)!! }
            AnnouncementComponentState(
                type,
                cards,
                parcel.readParcelable<Destination>(loader)!!,
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
