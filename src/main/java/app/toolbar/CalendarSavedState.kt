/*
 * Holds a calendar view's selected dates, selection flag and expanded flag across view state
 * saving, on top of the parent's saved state. The Parcel constructor must read in exactly the
 * order writeToParcel writes: parent state, the serialized date list, then one byte per boolean.
 */
package app.toolbar

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import java.io.Serializable

class CalendarSavedState : View.BaseSavedState {
    var selectedDates: List<*>? = null
    var hasSelection: Boolean = false
    var isExpanded: Boolean = false

    /**
     * Constructor called from [CREATOR]
     */
    constructor(source: Parcel) : super(source) {
        selectedDates = source.readSerializable() as List<*>?
        hasSelection = source.readByte().toInt() != 0
        isExpanded = source.readByte().toInt() != 0
    }

    /**
     * Used when saving, so the fields start as null and false until the caller sets them.
     */
    constructor(superState: Parcelable) : super(superState)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(selectedDates as Serializable)
        dest.writeByte((if (hasSelection) java.lang.Byte.valueOf(1) else java.lang.Byte.valueOf(0)) as Byte)
        dest.writeByte((if (isExpanded) java.lang.Byte.valueOf(1) else java.lang.Byte.valueOf(0)) as Byte)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarSavedState> = object : Parcelable.Creator<CalendarSavedState> {
            override fun createFromParcel(source: Parcel): CalendarSavedState = CalendarSavedState(source)

            override fun newArray(size: Int): Array<CalendarSavedState?> = arrayOfNulls(size)
        }
    }
}
