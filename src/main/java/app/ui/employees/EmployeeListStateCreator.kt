/*
 * Rebuilds an EmployeeListState from a Parcel by reading its fourteen fields in sequence and
 * passing them by position to the constructor. Each read must match the writer's order and type
 * exactly, or every later field is misread.
 */
package app.ui.employees

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import kotlinx.parcelize.parcelableCreator

/** Reads an [EmployeeListState] in the order its writeToParcel wrote it. */
object EmployeeListStateCreator : Parcelable.Creator<EmployeeListState> {
    override fun createFromParcel(parcel: Parcel): EmployeeListState {
        // Enums travel by constant name: valueOf throws IllegalArgumentException for an unknown
        // name, and !! throws on a null string.
        val type = EmployeeListStateType.valueOf(parcel.readString()!!)
        // Lists are a count followed by each element; nullable values are led by a 0/1 flag.
        val groupCount = parcel.readInt()
        // The list is presized to the read count, so a count of 0 gives an empty list.
        val groupList = ArrayList<WorkplaceGroup>(groupCount)
        repeat(groupCount) { groupList.add(parcelableCreator<WorkplaceGroup>().createFromParcel(parcel)) }
        val group = if (parcel.readInt() == 0) null else parcelableCreator<WorkplaceGroup>().createFromParcel(parcel)
        val employeeCount = parcel.readInt()
        val employeeList = ArrayList<EmployeeListModel>(employeeCount)
        repeat(employeeCount) { employeeList.add(EmployeeListModel.CREATOR.createFromParcel(parcel)) }
        val employee = if (parcel.readInt() == 0) null else EmployeeListModel.CREATOR.createFromParcel(parcel)
        val employeeName = parcel.readString()!!
        val page = parcel.readInt()
        val searchQuery = parcel.readString()!!
        val isLoadingMore = parcel.readInt() != 0
        val hasMorePages = parcel.readInt() != 0
        val destination = EmployeeListDestination.valueOf(parcel.readString()!!)
        // A non-zero flag is followed by the resource id itself, so it takes two ints; flag 0
        // takes only one and gives null.
        val titleResId = if (parcel.readInt() == 0) null else parcel.readInt()
        val mode = DirectoryMode.valueOf(parcel.readString()!!)
        // Same flag rule with the branches swapped: non-zero reads a StateError.
        val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
        return EmployeeListState(
            type, groupList, group, employeeList, employee, employeeName, page, searchQuery, isLoadingMore,
            hasMorePages, destination, titleResId, mode, error,
        )
    }

    override fun newArray(size: Int): Array<EmployeeListState?> = arrayOfNulls(size)
}
