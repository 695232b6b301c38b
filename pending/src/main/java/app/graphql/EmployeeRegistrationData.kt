package app.graphql

/**
 * employeeRegistration is non-null, unlike most response fields in these files.
 */
data class EmployeeRegistrationData(
    val employeeRegistration: EmployeeRegistration
) : D.Z_2 {
  override fun toString(): String = "Data(employeeRegistration=$employeeRegistration)"
}
