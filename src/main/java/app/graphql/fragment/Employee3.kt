/*
 * Holds an employee's id, optional email and name, with value equality over all three fields. The
 * hash starts from id, so id 1, a null email and name "A" give 31*(31*1+0)+65 = 1026, and toString
 * labels the output "Employee".
 */
package app.graphql.fragment

class Employee3(
  val id: Int,
  /**
   * Email of the employee
   */
  val email: String?,
  /**
   * Name of the employee
   */
  val name: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Employee3) return false
    if (id != other.id) return false
    if (email != other.email) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String {
    return "Employee(" +
        "id=$id, " +
        "email=$email, " +
        "name=$name" +
        ")"
  }
}
