package app.graphql

data class CreateNotificationPreferenceData(
    val createNotificationPreference: CreateNotificationPreference
) : D.O {
  /**
   * Printed as "Data(...)"; equals and hashCode still come from the data class.
   */
  override fun toString(): String = "Data(createNotificationPreference=$createNotificationPreference)"
}
