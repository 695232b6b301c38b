/*
 * Holds a named group of announcement templates and writes it into a Parcel as id, name, template
 * count and then each template through its own writeToParcel.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.profile.TypedParcelCreator

data class AnnouncementTemplateCategory(
    val id: String,
    val name: String,
    val announcementTemplateList: List<AnnouncementTemplate>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Size first, then each template in order
        parcel.writeInt(announcementTemplateList.size)
        // Templates go in list order right after the count, so an empty list leaves just a zero
        // count.
        for (template in announcementTemplateList) {
            template.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(12) as Parcelable.Creator<AnnouncementTemplateCategory>
    }
}
