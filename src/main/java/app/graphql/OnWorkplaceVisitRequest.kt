/*
 * Pairs a GraphQL __typename with the visit request's workplace visit fragment fields.
 */
package app.graphql

import app.graphql.fragment.WorkplaceVisitFragment

data class OnWorkplaceVisitRequest(
    val __typename: String,
    val workplaceVisitFragment: WorkplaceVisitFragment
)
