/*
 * Holds the picker's state as one parcelable value: the full and searched coworker lists, each
 * with its own page counter and more-pages flag, the selections, groups, reservations, query,
 * interval, location and any error. Every field has a default, so SolraToState() is a valid empty
 * start.
 */
package app.solrato

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these properties, so each must be parcelable or a
 * supported type. selectedCoworkerList and groupSelectedList are mutable, so copy() shares them
 * between states unless they are replaced.
 */
@Parcelize
data class SolraToState(val type: SearchType = SearchType.BASE,
                               val mode: SolraToMode? = null,
                               val coworkerList: List<EmployeeListModel> = emptyList(),
                               val searchedCoworkerList: List<EmployeeListModel> = emptyList(),
                               val selectedCoworkerList: MutableMap<Int, EmployeeListModel> = linkedMapOf(),
                               val groupSelectedList: MutableList<String> = arrayListOf(),
                               val groupList: List<WorkplaceGroup> = emptyList(),
                               val coworkerReservations: List<Parcelable> = emptyList(),
                               val selectedCoworker: Employee? = null,
                               val hasMorePages: Boolean = false,
                               val searchedHasMorePages: Boolean = false,
                               val interval: Interval = Interval(),
                               val locationId: String? = null,
                               val query: String = "",
                               val page: Int = 0,
                               val fullListPage: Int = 0,
                               val groupName: String = "",
                               val group: WorkplaceGroup? = null,
                               val error: StateError? = null) : Parcelable
