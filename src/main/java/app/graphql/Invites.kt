/*
 * Pairs a GraphQL __typename with the PageDetails fragment for invites.
 */
package app.graphql

import app.graphql.fragment.PageDetails

public data class Invites(
    public val __typename: String,
    public val pageDetails: PageDetails,
)
