package app.graphql

/**
 * Response data where deleteInvite is never null.
 */
data class DeleteInviteData(val deleteInvite: DeleteInvite) : D.O {
    override fun toString(): String = "Data(deleteInvite=$deleteInvite)"
}
