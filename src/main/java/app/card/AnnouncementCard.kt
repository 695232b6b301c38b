/*
 * Wraps one Announcement as a list card, taking the card date from the announcement and showing
 * its title as the summary. Equality and hashing depend only on the announcement. Parcelling
 * writes just the announcement, and the creator is TypedParcelCreator with kind 19.
 */
package app.card

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.autosignin.adapter.ListItem
import app.card.actions.AnnouncementType
import app.profile.TypedParcelCreator
import java.util.Random

class AnnouncementCard(val announcement: Announcement) : VisitCard(
    AnnouncementType.ANNOUNCEMENT, Random().toString(), announcement.date, null, null, null
) {

    /**
     * Two cards count as the same list item when both their date and their announcement id match.
     * The id string passed to VisitCard plays no part in this check.
     */
    public override fun isSameItem(listItem: ListItem): Boolean {
        return listItem is AnnouncementCard
                && listItem.cardDate == cardDate && listItem.announcement.id == this.announcement.id
    }

    /**
     * Returns true only for another AnnouncementCard whose announcement is not equal to this one.
     * Any other ListItem gives false.
     */
    public override fun matchesItem(listItem: ListItem): Boolean {
        if (listItem is AnnouncementCard) {
            return listItem.announcement != announcement
        }
        return false
    }


    public override fun describeContents(): Int {
        return 0
    }

    public override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that !is AnnouncementCard) return false
        if (this.announcement != that.announcement) return false
        return true
    }

    public override fun hashCode(): Int {
        return this.announcement.hashCode()
    }

    public override fun getSummary(context: Context): CharSequence {
        return this.announcement.title
    }

    override fun toString(): String {
        return "AnnouncementCard(announcement=$announcement)"
    }

    public override fun writeToParcel(parcel: Parcel, i: Int) {
        announcement.writeToParcel(parcel, i)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementCard> = TypedParcelCreator(19) as Parcelable.Creator<AnnouncementCard>
    }
}
