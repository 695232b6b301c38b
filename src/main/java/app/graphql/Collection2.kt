/*
 * Holds a type name with optional invite and entry parts, printed as Collection.
 */
package app.graphql

data class Collection2(
    val __typename: String,
    val onInvite: OnInviteSummary?,
    val onEntry: OnEntry?
) {
    override fun toString(): String {
        return "Collection(__typename=$__typename, onInvite=$onInvite, onEntry=$onEntry)"
    }
}
