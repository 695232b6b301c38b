package employeedetail

/**
 * Shows the employee's desk on the map.
 */
object SeeDeskOnMapIntent : EmployeeIntent()
