/*
 * Rebuilds the sent log screen's state from a parcel, reading its twelve fields strictly in the
 * order written. Nested announcements, recipients, filter chips and errors are handed to their own
 * creators, and SentLogFilterItemCreator reads each chip.
 */
package app.sentlog

import android.os.Parcel
import android.os.Parcelable
import app.card.Announcement
import app.card.StateError
import com.mireno.app.ui.models.RecipientListModel

/** Reads a [SentLogState] in the order its writeToParcel wrote it. */
internal object SentLogStateCreator : Parcelable.Creator<SentLogState> {
    override fun createFromParcel(parcel: Parcel): SentLogState {
        // The status travels as its enum name, so valueOf throws if that name matches no
        // SentLogStatus.
        val type = SentLogStatus.valueOf(parcel.readString()!!)
        // A nullable value is led by an Int flag: 0 means null and nothing else follows.
        val announcement = if (parcel.readInt() == 0) null else Announcement.CREATOR.createFromParcel(parcel)
        // Each list is a count followed by that many items.
        val recipientCount = parcel.readInt()
        // The list is sized by the count just read; a count of 0 gives an empty list, and repeat
        // then runs no times.
        val recipientList = ArrayList<RecipientListModel>(recipientCount)
        repeat(recipientCount) { recipientList.add(RecipientListModel.CREATOR.createFromParcel(parcel)) }
        val filterCount = parcel.readInt()
        val filterList = ArrayList<SentLogFilterItem>(filterCount)
        repeat(filterCount) { filterList.add(SentLogFilterItemCreator.createFromParcel(parcel)) }
        val selectedRecipient = if (parcel.readInt() == 0) null else RecipientListModel.CREATOR.createFromParcel(parcel)
        // Here the flag guards a filter name string rather than a parcelable.
        val selectedFilterType = if (parcel.readInt() == 0) null else FilterType.valueOf(parcel.readString()!!)
        val query = parcel.readString()!!
        val currentPage = parcel.readInt()
        val totalRecipientCount = parcel.readInt()
        // Booleans travel as Ints, and any nonzero value reads as true.
        val showRecipientToast = parcel.readInt() != 0
        val isRefreshing = parcel.readInt() != 0
        val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
        return SentLogState(
            type, announcement, recipientList, filterList, selectedRecipient, selectedFilterType, query, currentPage,
            totalRecipientCount, showRecipientToast, isRefreshing, error,
        )
    }

    override fun newArray(size: Int): Array<SentLogState?> = arrayOfNulls(size)
}
