/*
 * Pairs a GraphQL __typename with the workplace visit fragment of a created request.
 */
package app.graphql

data class CreatedWorkplaceVisitRequest(
    val __typename: String,
    val workplaceVisitFragment: app.graphql.fragment.WorkplaceVisitFragment
)
