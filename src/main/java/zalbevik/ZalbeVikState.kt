/*
 * Holds what the employee page renders and is Parcelable so the fragment can save it across
 * recreation. The defaults describe an empty scheduled list with no selection, title or error, and
 * no pages pending.
 */
package zalbevik

import android.os.Parcelable
import com.mireno.app.ui.models.EmployeeListModel
import app.ui.employees.GroupStatus
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZalbeVikState(
    val type: EmployeeListLoadType = EmployeeListLoadType.BASE,
    val mode: GroupStatus = GroupStatus.EMPLOYEE_SCHEDULED,
    val employeeList: List<EmployeeListModel> = emptyList(),
    val employee: EmployeeListModel? = null,
    val isLoadingMore: Boolean = false,
    val hasMorePages: Boolean = false,
    val titleResId: Int? = null,
    val error: StateError? = null
) : Parcelable
