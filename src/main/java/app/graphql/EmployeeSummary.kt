/*
 * Plain employee record with optional email and picture; toString labels it Employee, not
 * EmployeeSummary.
 */
package app.graphql

data class EmployeeSummary(
    val id: Int,
    val name: String,
    val email: String?,
    val profilePictureUrl: String?,
) {
    override fun toString(): String {
        return "Employee(id=$id, name=$name, email=$email, profilePictureUrl=$profilePictureUrl)"
    }
}
