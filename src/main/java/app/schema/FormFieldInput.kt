/*
 * A value object holding one field name and its string value, with equality and hash over both.
 */
package app.schema

class FormFieldInput(
  val field: String,
  val value: String,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is FormFieldInput) return false
    if (field != other.field) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Order matters: swapping field and value generally changes the hash.
   */
  override fun hashCode(): Int {
    var result = field.hashCode()
    result = result * 31 + value.hashCode()
    return result
  }

  override fun toString(): String =
      "FormFieldInput(field=$field, value=$value)"
}
