/*
 * Pairs an id with whether invite push notifications are enabled.
 */
package app.graphql

data class UpdateInvitesPushPreference(
  val id: String,
  val invitesPushEnabled: Boolean
)
