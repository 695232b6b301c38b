/*
 * Fragment data holding a carrier's id and name, both non-null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class CarrierFragment(
    val id: String,
    val name: String
) : Fragment.Data
