package employeedetail

/**
 * Loads the employee's upcoming schedule.
 */
object LoadScheduleIntent : EmployeeIntent()
