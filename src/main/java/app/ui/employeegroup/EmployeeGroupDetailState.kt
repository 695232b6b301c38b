/*
 * Parcelable snapshot of the employee group detail screen. The type field tells observers which
 * change just happened, and the other fields carry the data for it. The defaults describe an empty
 * first page with no group, query, error or destination.
 */
package app.ui.employeegroup

import android.os.Parcelable
import app.card.StateError
import app.ui.employees.EmployeeListDestination as EmployeeListRefresh
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmployeeGroupDetailState(
    val type: SelectionKind = SelectionKind.BASE,
    val group: WorkplaceGroup? = null,
    val employee: EmployeeListModel? = null,
    val employeeList: List<EmployeeListModel> = emptyList(),
    val page: Int = 1,
    val isLoadingMore: Boolean = false,
    val hasMorePages: Boolean = false,
    val searchQuery: String = "",
    val destination: EmployeeListRefresh = EmployeeListRefresh.NONE,
    val titleResId: Int? = null,
    val error: StateError? = null,
) : Parcelable {
    /**
     * Keeps the list and paging fields and sets only type, employee and destination, so passing
     * null clears any selected employee.
     */
    fun withNavigation(
        destination: EmployeeListRefresh,
        employee: EmployeeListModel?,
    ) = this.copy(
        type = SelectionKind.NAVIGATION,
        employee = employee,
        destination = destination,
    )
}
