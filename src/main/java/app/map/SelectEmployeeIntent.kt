package app.map

/** Select the desk of the employee with this id on the map (their own desk opens the user profile). */
data class SelectEmployeeIntent(val employeeId: Int) : MapAction()
