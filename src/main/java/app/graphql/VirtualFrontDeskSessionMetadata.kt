/*
 * Holds a __typename and two optional fragment views of the same object: creatable and uncreatable
 * session metadata.
 */
package app.graphql

import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment

public data class VirtualFrontDeskSessionMetadata(
  public val __typename: String,
  public val virtualFrontDeskSessionCreatableMetadataFragment: VirtualFrontDeskSessionCreatableMetadataFragment?,
  public val virtualFrontDeskSessionUnCreatableMetadataFragment: VirtualFrontDeskSessionUnCreatableMetadataFragment?,
) {
  /**
   * Prints labelled Reason1, so log output does not show this class's name.
   */
  public override fun toString(): String =
      "Reason1(__typename=${__typename}, virtualFrontDeskSessionCreatableMetadataFragment=${virtualFrontDeskSessionCreatableMetadataFragment}, virtualFrontDeskSessionUnCreatableMetadataFragment=${virtualFrontDeskSessionUnCreatableMetadataFragment})"
}
