/*
 * A value object pairing an identifier with a string value. NewInviteInput carries a list of these
 * as userData.
 */
package app.schema

class InputFieldDataInput(
  val identifier: String,
  val value: String,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is InputFieldDataInput) return false
    if (identifier != other.identifier) return false
    if (value != other.value) return false
    return true
  }

  /**
   * This is the same fold as FormFieldInput's hash, so both types hash equal string pairs to the
   * same number.
   */
  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = result * 31 + value.hashCode()
    return result
  }

  override fun toString(): String =
      "InputFieldDataInput(identifier=$identifier, value=$value)"
}
