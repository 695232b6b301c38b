/*
 * Holds a __typename and two nullable fragments, one with creatable and one with uncreatable
 * session metadata. Nothing here requires either one to be set, so callers must check both for
 * null.
 */
package app.graphql

import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment

data class VirtualFrontDeskReason(
    val __typename: String,
    val virtualFrontDeskSessionCreatableMetadataFragment: VirtualFrontDeskSessionCreatableMetadataFragment?,
    val virtualFrontDeskSessionUnCreatableMetadataFragment: VirtualFrontDeskSessionUnCreatableMetadataFragment?
) {
  /**
   * Prints under the name Reason1 rather than VirtualFrontDeskReason, and includes both fragments
   * even when they are null.
   */
  override fun toString(): String =
      "Reason1(__typename=${__typename}, virtualFrontDeskSessionCreatableMetadataFragment=$virtualFrontDeskSessionCreatableMetadataFragment, virtualFrontDeskSessionUnCreatableMetadataFragment=$virtualFrontDeskSessionUnCreatableMetadataFragment)"
}
