/*
 * Pairs a GraphQL __typename with the entry's fragment fields.
 */
package app.graphql

import app.graphql.fragment.EntryFragment

data class Entry(val __typename: String, val entryFragment: EntryFragment)
