package app.graphql

import app.graphql.fragment.PageDetails

/**
 * typename holds the server's __typename next to the page details.
 */
data class Entries(
    val typename: String,
    val pageDetails: PageDetails,
) {
    // Printed with the GraphQL field name
    override fun toString(): String = "Entries(__typename=$typename, pageDetails=$pageDetails)"
}
