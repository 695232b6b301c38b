package app.graphql

data class EditInviteData(val editInvite: EditInvite) : D.O {
    /**
     * Prints as "Data(" rather than the class name.
     */
    override fun toString(): String {
        return "Data(editInvite=$editInvite)"
    }
}
