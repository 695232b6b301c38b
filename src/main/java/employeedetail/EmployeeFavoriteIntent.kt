package employeedetail

/**
 * Adds the employee to the favorites or removes them.
 */
object EmployeeFavoriteIntent : EmployeeIntent()
