package employeedetail

/**
 * Loads the office locations the employee belongs to.
 */
object LoadLocationsIntent : EmployeeIntent()
