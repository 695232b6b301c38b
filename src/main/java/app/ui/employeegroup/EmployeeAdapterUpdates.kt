package app.ui.employeegroup

import app.ui.employees.EmployeeAdapter
import com.mireno.app.ui.models.EmployeeListModel

/** Empties the group's member list (the search was cleared). */
fun EmployeeAdapter.clearItems() {
    submitList(emptyList())
}

/** Redraws [employee]'s rows after its favorite flag changed. */
fun EmployeeAdapter.updateEmployee(employee: EmployeeListModel) {
    toggleFavorite2(employee)
}
