package employeedetail

/**
 * Opens the dialer with the employee phone number.
 */
object SendPhoneIntent : EmployeeIntent()
