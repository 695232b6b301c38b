/*
 * Rebuilds a parcelled screen state by reading the parcel field by field. Lists and sets arrive as
 * a count followed by that many items. Booleans arrive as ints, and a nullable object arrives as a
 * flag int followed by the object when the flag is set.
 */
package app.models.parcelable

import android.os.Parcel
import android.os.Parcelable
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import app.card.StateError
import app.selectrecipient.LoadStatus
import app.selectrecipient.SelectRecipientState

/**
 * The creator screen states share; [kind] picks the class and must match the kind its CREATOR
 * passes (25: SelectRecipientState). Each branch reads in the order the class's writeToParcel
 * writes.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Only kind 25 is handled; any other kind throws IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        25 -> {
            // The load status is read as its enum name; a null or unknown name throws.
            val type = LoadStatus.valueOf(parcel.readString()!!)
            // MutableList calls its builder for indexes 0, 1 and onward in order, so the items are
            // read one after another. A count of 0 reads nothing.
            val employees = MutableList(parcel.readInt()) { AnnouncementRecipient.CREATOR.createFromParcel(parcel) }
            // LinkedHashSet keeps the selected recipients in the order they were written.
            val selectedEmployees = LinkedHashSet<AnnouncementRecipient>()
            repeat(parcel.readInt()) { selectedEmployees.add(AnnouncementRecipient.CREATOR.createFromParcel(parcel)) }
            val groups = MutableList(parcel.readInt()) { EmployeeGroup.CREATOR.createFromParcel(parcel) }
            val selectedGroups = LinkedHashSet<EmployeeGroup>()
            repeat(parcel.readInt()) { selectedGroups.add(EmployeeGroup.CREATOR.createFromParcel(parcel)) }
            // Kotlin evaluates these named arguments in the order they appear here, so this order
            // is the read order and must match writeToParcel. For example, an error flag of 0
            // gives a null error with no StateError read.
            SelectRecipientState(
                type, employees, selectedEmployees, groups, selectedGroups,
                initialSelectedGroupsCount = parcel.readInt(),
                isSelectAllEnabled = parcel.readInt() != 0,
                isSelectAllGroupEnabled = parcel.readInt() != 0,
                query = parcel.readString()!!,
                currentPage = parcel.readInt(),
                currentGroupPage = parcel.readInt(),
                hasMorePages = parcel.readInt() != 0,
                hasMoreGroupPages = parcel.readInt() != 0,
                loadingGroups = parcel.readInt() != 0,
                loadingEmployees = parcel.readInt() != 0,
                error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
                selectedEmployeeCount = parcel.readInt(),
                employeeGroupCount = parcel.readInt(),
                selectedGroupCount = parcel.readInt(),
            )
        }
        else -> throw IllegalArgumentException("No state of kind $kind")
    }

    /**
     * Kind 25 gets an array whose element type really is SelectRecipientState. Unlike
     * createFromParcel, any other kind does not throw here and gets a Parcelable array.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        25 -> arrayOfNulls<SelectRecipientState>(size)
        else -> arrayOfNulls<Parcelable>(size)
    } as Array<Any?>
}
