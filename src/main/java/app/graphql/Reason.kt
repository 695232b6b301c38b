/*
 * Holds a __typename together with two optional virtual front desk session metadata fragments.
 */
package app.graphql

import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment

/**
 * Each fragment field may be null on its own, and __typename is the only non-null value.
 */
data class Reason  (
  val `__typename`: String,
  val virtualFrontDeskSessionCreatableMetadataFragment: VirtualFrontDeskSessionCreatableMetadataFragment?,
  val virtualFrontDeskSessionUnCreatableMetadataFragment: VirtualFrontDeskSessionUnCreatableMetadataFragment?
)
