package app.graphql

import app.graphql.fragment.EntryFragment

/**
 * Same shape as Entry4, but prints under its field name SignOutEntry.
 */
data class SignOutEntry(
        val typename: String,
        val entryFragment: EntryFragment
) {
    // String form uses the GraphQL field names
    override fun toString(): String = "SignOutEntry(__typename=$typename, entryFragment=$entryFragment)"
}
