package employeedetail

/**
 * Opens an email to the employee.
 */
object SendEmailIntent : EmployeeIntent()
