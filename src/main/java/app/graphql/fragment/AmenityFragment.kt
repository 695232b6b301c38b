/*
 * Holds an amenity's id and name, as read and written by AmenityFragmentAdapter.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class AmenityFragment(
    val id: String,
    val name: String
) : Fragment.Data
