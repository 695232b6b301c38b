package app.employees.component

import employeelist.EmployeeAction

/** Reload the scheduled employees after the office cards were refreshed. */
object RefreshEmployeesIntent : EmployeeAction()
