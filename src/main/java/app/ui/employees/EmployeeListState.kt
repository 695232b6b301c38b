/*
 * Immutable, parcelable snapshot of the employee directory screen. It holds groups, employees, the
 * current selection, search and paging values, a navigation destination and an optional error. New
 * states come from copy or copyForNavigation. writeToParcel fixes a field order that
 * EmployeeListStateCreator must read back in the same sequence.
 */
package app.ui.employees

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.activities.DirectoryMode

/**
 * Nullable fields are group, employee, titleResId and error, and each is written with a presence
 * flag.
 */
data class EmployeeListState(val type: EmployeeListStateType, val groupList: List<WorkplaceGroup>, val group: WorkplaceGroup?, val employeeList: List<EmployeeListModel>, val employee: EmployeeListModel?, val employeeName: String, val page: Int, val searchQuery: String, val isLoadingMore: Boolean, val hasMorePages: Boolean, val destination: EmployeeListDestination, val titleResId: Int?, val mode: DirectoryMode, val error: StateError?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeListState> = EmployeeListStateCreator
    }

    /**
     * Returns a NAVIGATION state with the given destination. Employee and group default to null,
     * so a call without them clears any earlier selection, and every other field is kept.
     */
    fun copyForNavigation(
        destination: EmployeeListDestination,
        employee: EmployeeListModel? = null,
        group: WorkplaceGroup? = null
    ):
            EmployeeListState {
               return copy(
                    EmployeeListStateType.NAVIGATION,
                    this.groupList,
                    group,
                    this.employeeList,
                    employee,
                    this.employeeName,
                    this.page,
                    this.searchQuery,
                    this.isLoadingMore,
                    this.hasMorePages,
                    destination,
                    this.titleResId,
                    this.mode,
                    this.error)
            }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are written by name, so renaming a constant breaks restoring parcels that were
        // saved earlier.
        out.writeString(type.name)
        // The size is written before the elements so the reader knows how many to read. For two
        // groups and a null group, the output is 2, group, group, 0.
        out.writeInt(groupList.size)
        val groupIterator = groupList.iterator()
        while (groupIterator.hasNext()) {
            groupIterator.next().writeToParcel(out, flags)
        }
        val group = this.group
        // Presence flag: 0 means null and nothing follows, while 1 is followed by the value.
        if (group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            group.writeToParcel(out, flags)
        }
        out.writeInt(employeeList.size)
        val employeeIterator = employeeList.iterator()
        while (employeeIterator.hasNext()) {
            employeeIterator.next().writeToParcel(out, flags)
        }
        val employee = this.employee
        if (employee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            employee.writeToParcel(out, flags)
        }
        out.writeString(employeeName)
        out.writeInt(page)
        out.writeString(searchQuery)
        // Booleans are stored as ints, 1 for true and 0 for false.
        out.writeInt(if (isLoadingMore) 1 else 0)
        out.writeInt(if (hasMorePages) 1 else 0)
        out.writeString(destination.name)
        val titleResId = this.titleResId
        // A flag is needed because a bare int could not tell null from a real resource id.
        if (titleResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(titleResId)
        }
        out.writeString(mode.name)
        val error = this.error
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }
}
