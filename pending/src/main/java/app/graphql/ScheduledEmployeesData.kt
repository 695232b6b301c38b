package app.graphql

data class ScheduledEmployeesData  (
  val scheduledEmployees: ScheduledEmployees
): D.Z_2 {
  /**
   * Text reads Data(...) rather than the class name.
   */
  override fun toString(): String = "Data(scheduledEmployees=$scheduledEmployees)"
}
