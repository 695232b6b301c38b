/*
 * Describes one filter option with its type, label, count and value. It can be written to a parcel
 * and is compared by all four fields.
 */
package app.sentlog

import android.os.Parcel
import android.os.Parcelable

internal class SentLogFilterItem(
    val type: FilterType,
    val label: String,
    val count: Int,
    val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Writes in the order type, label, count, value, with the enum stored by name. The CREATOR
        // must read the fields back in exactly this order.
        parcel.writeString(type.name)
        parcel.writeString(label)
        parcel.writeInt(count)
        parcel.writeString(value)
    }

    override fun equals(other: Any?):
            Boolean {
        if (this === other) return true
        if (other !is SentLogFilterItem) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (count != other.count) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode():
            Int {
        var result = type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + count
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "SentLogFilterItem(type=$type, label=$label, count=$count, value=$value)"
    }

    companion object {
        /**
         * Exposed as a static JVM field because the Android parcel framework looks up CREATOR by
         * that name.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<SentLogFilterItem> =
            SentLogFilterItemCreator as Parcelable.Creator<SentLogFilterItem>
    }
}
