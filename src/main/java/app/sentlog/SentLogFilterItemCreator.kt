/*
 * Rebuilds a sent-log filter chip from a parcel by reading its filter name, label, count and value
 * in turn, so any change to the write order must be mirrored here.
 */
package app.sentlog

import android.os.Parcel
import android.os.Parcelable

/** Reads a [SentLogFilterItem] in the order its writeToParcel wrote it. */
internal object SentLogFilterItemCreator : Parcelable.Creator<SentLogFilterItem> {
    override fun createFromParcel(parcel: Parcel): SentLogFilterItem {
        // valueOf throws if the stored name matches no FilterType constant.
        val type = FilterType.valueOf(parcel.readString()!!)
        val label = parcel.readString()!!
        val count = parcel.readInt()
        val value = parcel.readString()!!
        return SentLogFilterItem(type, label, count, value)
    }

    override fun newArray(size: Int): Array<SentLogFilterItem?> = arrayOfNulls(size)
}
