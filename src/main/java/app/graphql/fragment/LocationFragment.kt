/*
 * Location data read by LocationFragmentAdapter; id, name and timezone are required, and every
 * other property may be null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class LocationFragment(
    val id: String,
    val address: String?,
    val addressLineOne: String?,
    val addressLineTwo: String?,
    val latitude: Double?,
    val longitude: Double?,
    val logoUrl: String?,
    val companyName: String?,
    val name: String,
    val role: Role?,
    val timezone: String
) : Fragment.Data
