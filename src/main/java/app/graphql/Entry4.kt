package app.graphql

import app.graphql.fragment.EntryFragment

/**
 * Same shape as SignOutEntry, but prints as Entry, dropping the 4.
 */
data class Entry4(
        val typename: String,
        val entryFragment: EntryFragment
) {
    // String form uses the GraphQL type and field names
    override fun toString(): String = "Entry(__typename=$typename, entryFragment=$entryFragment)"
}
