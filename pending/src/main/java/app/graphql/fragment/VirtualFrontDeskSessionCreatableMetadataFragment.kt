package app.graphql.fragment

import D.H_2

/**
 * virtualFrontDeskClosesAt is kept as a raw String and is null when it is not provided.
 */
data class VirtualFrontDeskSessionCreatableMetadataFragment(
  val virtualFrontDeskClosesAt: String?,
) : H_2
