/*
 * Turns a MapFilterState into a new state pointing at an employee's desk, with kind choosing how.
 * Kind 0 delegates to withEmployee; any other kind builds the state directly.
 */
package app.map.filter

import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee

internal class DeskFloorUpdate(
    private val employee: Employee?,
    private val desk: Desk,
    private val kind: Int,
) {
    operator fun invoke(m: MapFilterState): MapFilterState {
        return when (kind) {
            0 -> {
                m.withEmployee(
                    employee = employee,
                    deskId = desk.deskId
                )
            }

            else -> {
                // Any nonzero kind, not only 1, takes this branch, marks the state
                // EMPLOYEE_UPDATED and moves activeFloor to the desk's floor.
                m.copy(
                    type = ZoneType.EMPLOYEE_UPDATED,
                    activeEmployee = employee,
                    activeDeskId = desk.deskId,
                    activeFloor = desk.toFloor()
                )
            }
        }
    }
}
