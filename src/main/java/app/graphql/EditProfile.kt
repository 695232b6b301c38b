/*
 * Profile record: an id plus nullable formattedName and phoneNumber values.
 */
package app.graphql

data class EditProfile(
        val id: String,
        val formattedName: String?,
        val phoneNumber: String?
)
