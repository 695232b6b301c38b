package app.ui.employeegroup

/**
 * Closes the dialog the group detail screen shows.
 */
object DismissDialogIntent : EmployeeGroupDetailIntent()
