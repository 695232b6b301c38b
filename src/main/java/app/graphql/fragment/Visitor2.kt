/*
 * Holds a visitor's optional avatar URL, email, full name and phone.
 */
package app.graphql.fragment

data class Visitor(
    val avatarUrl: String?,
    val email: String?,
    val fullName: String?,
    val phoneNumber: String?,
)
