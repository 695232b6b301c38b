/*
 * Fragment result carrying only an optional virtualFrontDeskClosesAt string.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class VirtualFrontDeskSessionCreatableMetadataFragment(
  val virtualFrontDeskClosesAt: String?,
) : Fragment.Data
