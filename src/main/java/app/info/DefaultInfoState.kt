package app.info

import android.os.Parcel
import android.os.Parcelable
import app.card.Announcement
import app.card.StateError
import app.card.VisitCard
import app.parcel.LambdaParcelCreator as ParcelCreator

/**
 * View state of Info screen.
 *
 * @param type [InfoStateType] describing the info screen in its current state.
 * @param mode [ContactRole] viewing visit card/announcement information screen.
 * @param screeningCard [VisitCard] for which the information screen is painted.
 * @param announcement [Announcement] for which the information screen is drawn.
 * @param announcementId id of the [Announcement].
 * @param announcementUrl web url of the loaded announcement.
 * @param error if any in loading the information screen.
 */
internal data class DefaultInfoState(
    val type: InfoStateType = InfoStateType.BASE,
    val mode: ContactRole? = null,
    val screeningCard: VisitCard? = null,
    val announcement: Announcement? = null,
    val announcementId: String? = null,
    val announcementUrl: String? = null,
    val error: StateError? = null
) : Parcelable {
    /**
     * Fields are read back in exactly the order writeToParcel writes them, so any new or reordered
     * field must change both places together.
     */
    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            with(parcel) {
                DefaultInfoState(
                    type = InfoStateType.valueOf(readString()!!),
                    mode = readNullableString()?.let { ContactRole.valueOf(it) },
                    screeningCard = readParcelable(),
                    announcement = readNullableParcelable(),
                    announcementId = readString(),
                    announcementUrl = readString(),
                    error = readNullableParcelable()
                )
            }
        }
    }


    override fun describeContents(): Int = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The enum is stored by name and restored with valueOf, so renaming an InfoStateType
            // or ContactRole constant makes older saved states fail to restore.
            writeString(type.name)

            // mode is nullable
            if (mode == null) writeInt(0)
            else {
                // A 0/1 presence flag comes before each nullable value that has no null encoding
                // of its own, and the read side must consume it.
                writeInt(1)
                writeString(mode.name)
            }

            // writeParcelable encodes null itself, so this field needs no presence flag.
            writeParcelable(screeningCard, flags)

            // announcement is nullable
            if (announcement == null) writeInt(0)
            else {
                writeInt(1)
                // Only the fields are written, without a class name, so the read side must already
                // know the concrete type.
                announcement.writeToParcel(this, flags)
            }

            // writeString accepts null, so these need no presence flag.
            writeString(announcementId)
            writeString(announcementUrl)

            // error is nullable
            if (error == null) writeInt(0)
            else {
                writeInt(1)
                error.writeToParcel(this, flags)
            }
        }
    }
}
