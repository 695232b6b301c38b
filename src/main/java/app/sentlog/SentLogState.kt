/*
 * Holds the whole sent-log screen state as one immutable value: status, announcement, loaded
 * recipients and filters, selection, search query, paging counters, two flags and an error.
 * Changes are made through copyState, which builds a new instance with only the named fields
 * replaced. The state is written to a parcel field by field, each nullable member preceded by a
 * presence flag, and is read back through CREATOR.
 */
package app.sentlog

import android.os.Parcel
import android.os.Parcelable
import app.card.Announcement
import app.card.StateError
import app.http2.SharedUtils
import com.mireno.app.ui.models.RecipientListModel

/**
 * Every property is read-only, so a change always means building a new instance through copyState
 * or a constructor.
 */
internal class SentLogState(
    val type: SentLogStatus,
    val announcement: Announcement?,
    val recipientList: List<RecipientListModel>,
    val filterList: List<SentLogFilterItem>,
    val selectedRecipient: RecipientListModel?,
    val selectedFilterType: FilterType?,
    val query: String,
    val currentPage: Int,
    val totalRecipientCount: Int,
    val showRecipientToast: Boolean,
    val isRefreshing: Boolean,
    val error: StateError?
) : Parcelable {
    /**
     * Starting state: BASE status, nothing loaded or selected, an empty query, page 1 and zero
     * recipients, with both flags off and no error.
     */
    constructor() : this(
        type = SentLogStatus.BASE,
        announcement = null,
        recipientList = ArrayList(),
        filterList = emptyList(),
        selectedRecipient = null,
        selectedFilterType = null,
        query = "",
        currentPage = 1,
        totalRecipientCount = 0,
        showRecipientToast = false,
        isRefreshing = false,
        error = null
    )

    /**
     * Each parameter defaults to the current value, so copyState(query = "abc") changes only the
     * query. Lists and nested objects are passed on as the same references, not copied.
     */
    fun copyState(
        type: SentLogStatus = this.type,
        announcement: Announcement? = this.announcement,
        recipientList: List<RecipientListModel> = this.recipientList,
        filterList: List<SentLogFilterItem> = this.filterList,
        selectedRecipient: RecipientListModel? = this.selectedRecipient,
        selectedFilterType: FilterType? = this.selectedFilterType,
        query: String = this.query,
        currentPage: Int = this.currentPage,
        totalRecipientCount: Int = this.totalRecipientCount,
        showRecipientToast: Boolean = this.showRecipientToast,
        isRefreshing: Boolean = this.isRefreshing,
        error: StateError? = this.error
    ): SentLogState = SentLogState(
        type = type,
        announcement = announcement,
        recipientList = recipientList,
        filterList = filterList,
        selectedRecipient = selectedRecipient,
        selectedFilterType = selectedFilterType,
        query = query,
        currentPage = currentPage,
        totalRecipientCount = totalRecipientCount,
        showRecipientToast = showRecipientToast,
        isRefreshing = isRefreshing,
        error = error
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The field order here is the wire format, so any reordering or new field must be mirrored
        // in the creator.
        parcel.writeString(type.name)
        // Each nullable member is preceded by an int flag, 0 for absent and 1 for present, so the
        // reader knows whether a value follows.
        if (announcement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            announcement.writeToParcel(parcel, flags)
        }
        // The helper returns an iterator over the list, and each element is then written in list
        // order.
        var iterator = SharedUtils.writeListSize(recipientList, parcel)
        while (iterator.hasNext()) {
            (iterator.next() as RecipientListModel).writeToParcel(parcel, flags)
        }
        iterator = SharedUtils.writeListSize(filterList, parcel)
        while (iterator.hasNext()) {
            (iterator.next() as SentLogFilterItem).writeToParcel(parcel, flags)
        }
        if (selectedRecipient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedRecipient.writeToParcel(parcel, flags)
        }
        // The filter type is stored by its constant name rather than its ordinal.
        if (selectedFilterType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(selectedFilterType.name)
        }
        parcel.writeString(query)
        parcel.writeInt(currentPage)
        parcel.writeInt(totalRecipientCount)
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (showRecipientToast) 1 else 0)
        parcel.writeInt(if (isRefreshing) 1 else 0)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    /**
     * Compares all twelve fields. The two lists are equal when they hold equal elements in the
     * same order.
     */
    override fun equals(other: Any?):
            Boolean {
        if (this === other) return true
        if (other !is SentLogState) return false
        if (type != other.type) return false
        if (announcement != other.announcement) return false
        if (recipientList != other.recipientList) return false
        if (filterList != other.filterList) return false
        if (selectedRecipient != other.selectedRecipient) return false
        if (selectedFilterType != other.selectedFilterType) return false
        if (query != other.query) return false
        if (currentPage != other.currentPage) return false
        if (totalRecipientCount != other.totalRecipientCount) return false
        if (showRecipientToast != other.showRecipientToast) return false
        if (isRefreshing != other.isRefreshing) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode():
            Int {
        // Uses the same field order as equals with multiplier 31, and a null field contributes 0,
        // so states that are equal always hash alike.
        var result = type.hashCode()
        result = 31 * result + (announcement?.hashCode() ?: 0)
        result = 31 * result + recipientList.hashCode()
        result = 31 * result + filterList.hashCode()
        result = 31 * result + (selectedRecipient?.hashCode() ?: 0)
        result = 31 * result + (selectedFilterType?.hashCode() ?: 0)
        result = 31 * result + query.hashCode()
        // Int fields are added directly; for example, page 2 contributes 2 at this step.
        result = 31 * result + currentPage
        result = 31 * result + totalRecipientCount
        result = 31 * result + showRecipientToast.hashCode()
        result = 31 * result + isRefreshing.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val type = type
        val announcement = announcement
        val recipientList = recipientList
        val filterList = filterList
        val selectedRecipient = selectedRecipient
        val selectedFilterType = selectedFilterType
        val query = query
        val currentPage = currentPage
        val totalRecipientCount = totalRecipientCount
        val showRecipientToast = showRecipientToast
        val isRefreshing = isRefreshing
        val error = error
        return "SentLogState(type=" + type + ", announcement=" + announcement + 
                ", recipientList=" + recipientList + ", filterList=" + filterList + 
                ", selectedRecipient=" + selectedRecipient + 
                ", selectedFilterType=" + selectedFilterType + ", query=" + query + 
                ", currentPage=" + currentPage + ", totalRecipientCount=" + totalRecipientCount + 
                ", showRecipientToast=" + showRecipientToast + ", isRefreshing=" + isRefreshing + 
                ", error=" + error + ")"
    }

    companion object {
        /**
         * Static JVM field so the Android parcel framework finds it under the name CREATOR.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<SentLogState> =
            SentLogStateCreator as Parcelable.Creator<SentLogState>
    }
}
