/*
 * Pairs a GraphQL typename with entry fragment data; toString labels it OnEntry.
 */
package app.graphql

import app.graphql.fragment.EntryFragment

data class OnEntry2(
    val __typename: String,
    val entryFragment: EntryFragment,
) {
    override fun toString(): String = "OnEntry(__typename=$__typename, entryFragment=$entryFragment)"
}
