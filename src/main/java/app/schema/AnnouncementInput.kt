/*
 * Holds one announcement request and gives it value semantics. equals compares all eight fields,
 * hashCode folds them in the same order, and toString prints them. The audiences list is compared
 * element by element through AnnouncementAudienceInput's own equals, so two inputs match only when
 * their audiences match in the same order.
 */
package app.schema

import com.apollographql.apollo3.api.Optional

/**
 * takeoverActive, title and type are typed Optional.Present, so callers cannot leave them Absent;
 * idempotencyKey may be.
 */
class AnnouncementInput(
  val actions: List<ActionType>,
  val audiences: List<AnnouncementAudienceInput>,
  val channels: List<ChannelNameEnum>,
  val idempotencyKey: Optional<String?>,
  val message: String,
  val takeoverActive: Optional.Present<Boolean?>,
  val title: Optional.Present<String?>,
  val type: Optional.Present<AnnouncementType>,
) {
  /**
   * Fields are checked in declaration order, and the first mismatch returns false. Optional fields
   * are compared through their own equals.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is AnnouncementInput) return false
    if (actions != other.actions) return false
    if (audiences != other.audiences) return false
    if (channels != other.channels) return false
    if (idempotencyKey != other.idempotencyKey) return false
    if (message != other.message) return false
    if (takeoverActive != other.takeoverActive) return false
    if (title != other.title) return false
    if (type != other.type) return false
    return true
  }

  /**
   * Starts from the hash of actions, then for each later field multiplies by 31 and adds that
   * field's hash. For example, hashes a, b and c give (a*31+b)*31+c. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = actions.hashCode()
    result = result * 31 + audiences.hashCode()
    result = result * 31 + channels.hashCode()
    result = result * 31 + idempotencyKey.hashCode()
    result = result * 31 + message.hashCode()
    result = result * 31 + takeoverActive.hashCode()
    result = result * 31 + title.hashCode()
    result = result * 31 + type.hashCode()
    return result
  }

  /**
   * Prints every field, message included, so a logged instance shows the full text.
   */
  override fun toString(): String =
      "AnnouncementInput(actions=$actions, audiences=$audiences, channels=$channels, idempotencyKey=$idempotencyKey, message=$message, takeoverActive=$takeoverActive, title=$title, type=$type)"
}
