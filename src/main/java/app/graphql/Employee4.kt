package app.graphql

/**
 * One employee of EmployeeLocationQuery's result: its id and the locations it works at
 * (read and written by IdLocationsAdapter).
 */
data class Employee4(
    val locations: ArrayList<Location7>,
    val id: Int,
)
