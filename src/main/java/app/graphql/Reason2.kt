/*
 * Holds a reason object's __typename and two nullable fragment slots, one for creatable and one
 * for uncreatable virtual front desk session metadata. Nothing in this class requires either slot
 * to be set.
 */
package app.graphql

import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment

data class Reason2(
    val __typename: String,
    val virtualFrontDeskSessionCreatableMetadataFragment: VirtualFrontDeskSessionCreatableMetadataFragment?,
    val virtualFrontDeskSessionUnCreatableMetadataFragment: VirtualFrontDeskSessionUnCreatableMetadataFragment?,
) {
    /**
     * Reports the type as Reason, with both fragment slots printed even when null.
     */
    override fun toString(): String =
        "Reason(__typename=${__typename}, virtualFrontDeskSessionCreatableMetadataFragment=$virtualFrontDeskSessionCreatableMetadataFragment, virtualFrontDeskSessionUnCreatableMetadataFragment=$virtualFrontDeskSessionUnCreatableMetadataFragment)"
}
