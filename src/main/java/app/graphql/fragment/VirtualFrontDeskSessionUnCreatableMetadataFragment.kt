package app.graphql.fragment

import app.schema.DeskReason
import com.apollographql.apollo3.api.Fragment

/**
 * Why no virtual front desk session can be opened, and when the desk opens again (raw String, or null).
 */
data class VirtualFrontDeskSessionUnCreatableMetadataFragment(
  val reason: DeskReason,
  val virtualFrontDeskOpensAt: String?,
) : Fragment.Data
