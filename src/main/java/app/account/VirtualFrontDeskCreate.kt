/*
 * Flattens three GraphQL types, CreateOutcome, CreateResult and EnabledState, into one value using
 * the same field mapping for each.
 */
package app.account

import app.graphql.CreateOutcome
import app.graphql.CreateResult
import app.graphql.EnabledState
import app.schema.DeskReason

/**
 * A null source gives enabled false and all other fields null.
 */
data class VirtualFrontDeskCreate(
    val enabled: Boolean,
    val reason: DeskReason?,
    val virtualFrontDeskClosesAt: String?,
    val virtualFrontDeskOpensAt: String?,
) {
    /**
     * reason and virtualFrontDeskOpensAt come from the uncreatable-metadata fragment, while
     * virtualFrontDeskClosesAt comes from the creatable one. Whichever fragment is absent leaves
     * its fields null, and enabled is false when outcome is null.
     */
    constructor(outcome: CreateOutcome?) : this(
        enabled = outcome?.enabled ?: false,
        reason = outcome?.reason?.virtualFrontDeskSessionUnCreatableMetadataFragment?.reason,
        virtualFrontDeskClosesAt = outcome?.reason?.virtualFrontDeskSessionCreatableMetadataFragment?.virtualFrontDeskClosesAt,
        virtualFrontDeskOpensAt = outcome?.reason?.virtualFrontDeskSessionUnCreatableMetadataFragment?.virtualFrontDeskOpensAt
    )

    /**
     * Same mapping as the CreateOutcome constructor.
     */
    constructor(result: CreateResult?) : this(
        enabled = result?.enabled ?: false,
        reason = result?.reason?.virtualFrontDeskSessionUnCreatableMetadataFragment?.reason,
        virtualFrontDeskClosesAt = result?.reason?.virtualFrontDeskSessionCreatableMetadataFragment?.virtualFrontDeskClosesAt,
        virtualFrontDeskOpensAt = result?.reason?.virtualFrontDeskSessionUnCreatableMetadataFragment?.virtualFrontDeskOpensAt
    )

    /**
     * Same field mapping as above, applied to the employee call section's type.
     */
    constructor(state: EnabledState?) : this(
        enabled = state?.enabled ?: false,
        reason = state?.reason?.virtualFrontDeskSessionUnCreatableMetadataFragment?.reason,
        virtualFrontDeskClosesAt = state?.reason?.virtualFrontDeskSessionCreatableMetadataFragment?.virtualFrontDeskClosesAt,
        virtualFrontDeskOpensAt = state?.reason?.virtualFrontDeskSessionUnCreatableMetadataFragment?.virtualFrontDeskOpensAt
    )
}
