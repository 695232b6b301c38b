package employeedetail

/**
 * Adds the employee to the phone's contacts.
 */
object AddToContactsIntent : EmployeeIntent()
