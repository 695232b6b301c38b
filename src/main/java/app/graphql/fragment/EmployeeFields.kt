/*
 * Immutable employee record with a required id and name and three optional contact fields.
 * toString labels the value as Employee.
 */
package app.graphql.fragment

data class EmployeeFields(
  val id: Int,
  val email: String?,
  val name: String,
  val phoneNumber: String?,
  val profilePictureUrl: String?
) {
  override fun toString(): String =
    "Employee(id=$id, email=$email, name=$name, phoneNumber=$phoneNumber, profilePictureUrl=$profilePictureUrl)"
}
