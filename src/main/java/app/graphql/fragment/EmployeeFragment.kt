/*
 * An employee record from a GraphQL fragment, in which email, phone number and profile picture URL
 * may be null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class EmployeeFragment (
    val id: Int,
    val favorite: Boolean,
    val email: String?,
    val name: String,
    val phoneNumber: String?,
    val profilePictureUrl: String?,
    val hideFromEmployeeSchedule: Boolean,
    val signInStatus: Boolean
) : Fragment.Data
