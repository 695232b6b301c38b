/*
 * Wraps one display string as a location description. equals, hashCode and toString also cover two
 * fields that every instance sets the same way.
 */
package app.schema

import com.apollographql.apollo3.api.Optional

class TicketLocationDescriptionInput(
  val sourceDisplay: String,
) {
  /**
   * sourceId is always Optional.Absent and sourceType always text, so instances differ only by
   * sourceDisplay.
   */
  val sourceId: Optional<String?> = Optional.Absent

  val sourceType: SourceType = SourceType.text

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is TicketLocationDescriptionInput) return false
    if (sourceDisplay != other.sourceDisplay) return false
    if (sourceId != other.sourceId) return false
    if (sourceType != other.sourceType) return false
    return true
  }

  /**
   * The last two hashes are constants shared by every instance, so the result depends only on
   * sourceDisplay: (h*31 + k1)*31 + k2.
   */
  override fun hashCode(): Int {
    var result = sourceDisplay.hashCode()
    result = result * 31 + sourceId.hashCode()
    result = result * 31 + sourceType.hashCode()
    return result
  }

  /**
   * Prints the fixed fields as well, so every string ends with the same sourceId and sourceType
   * text.
   */
  override fun toString(): String =
      "TicketLocationDescriptionInput(sourceDisplay=$sourceDisplay, sourceId=$sourceId, sourceType=$sourceType)"
}
