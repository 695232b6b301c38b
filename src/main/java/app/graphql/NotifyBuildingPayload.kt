/*
 * Holds a success flag and a message, and toString prints them labelled NotifyBuilding.
 */
package app.graphql

public data class NotifyBuildingPayload(
  public val success: Boolean,
  public val message: String,
) {
  public override fun toString(): String = "NotifyBuilding(success=$success, message=$message)"
}
