package app.schema

import app.card.AnnouncementRecipient
import com.apollographql.apollo3.api.Optional

/**
 * Defaulted parameters come before required ones, so callers skipping them must pass locationId
 * and type by name.
 */
class AnnouncementAudienceInput(
  val employeeGroupsSelectedByCreator: Optional<List<String?>?> = Optional.Absent,
  val employeeIdsSelectedByCreator: Optional<List<String?>?> = Optional.Absent,
  val locationId: Optional<String?>,
  val type: AnnouncementType3,
) {
  companion object {
    /**
     * The audience as the emergency-notification screen builds it: the custom [recipients] and the
     * [recipientsGroups] (group ids) chosen by the sender, sent as [transmissionType]. The input
     * has no template field, so [templateId] (the template the defaults came from) is not sent;
     * the location is left to the server.
     */
    operator fun invoke(
      recipients: Optional<List<AnnouncementRecipient>> = Optional.Absent,
      recipientsGroups: Optional<List<String>> = Optional.Absent,
      templateId: Optional<String> = Optional.Absent,
      transmissionType: AnnouncementType3,
    ) = AnnouncementAudienceInput(
      employeeGroupsSelectedByCreator = recipientsGroups,
      employeeIdsSelectedByCreator = if (recipients is Optional.Present) Optional.Present(recipients.value.map { it.id }) else Optional.Absent,
      locationId = Optional.Absent,
      type = transmissionType,
    )
  }

  /**
   * Lists compare element by element in order, so the same ids in another order are unequal.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is AnnouncementAudienceInput) return false
    if (employeeGroupsSelectedByCreator != other.employeeGroupsSelectedByCreator) return false
    if (employeeIdsSelectedByCreator != other.employeeIdsSelectedByCreator) return false
    if (locationId != other.locationId) return false
    if (type != other.type) return false
    return true
  }

  /**
   * Uses the same four fields as equals.
   */
  override fun hashCode(): Int {
    var result = employeeGroupsSelectedByCreator.hashCode()
    result = result * 31 + employeeIdsSelectedByCreator.hashCode()
    result = result * 31 + locationId.hashCode()
    result = result * 31 + type.hashCode()
    return result
  }

  override fun toString(): String =
      "AnnouncementAudienceInput(employeeGroupsSelectedByCreator=$employeeGroupsSelectedByCreator, employeeIdsSelectedByCreator=$employeeIdsSelectedByCreator, locationId=$locationId, type=$type)"
}
