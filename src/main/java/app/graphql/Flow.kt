/*
 * Immutable description of a flow: its id and names, whether it is enabled and allows additional
 * guests, and its sign-in field page.
 */
package app.graphql

data class Flow(
    val id: String,
    val name: String,
    val localizedName: String?,
    val enabled: Boolean,
    val additionalGuests: Boolean,
    val signInFieldPage: SignInFieldPage
) {
    /**
     * Prints every field in declaration order; a null localizedName appears as the text null.
     */
    override fun toString(): String {
        val sb = StringBuilder("Flow(id=")
        sb.append(this.id)
        sb.append(", name=")
        sb.append(this.name)
        sb.append(", localizedName=")
        sb.append(this.localizedName)
        sb.append(", enabled=")
        sb.append(this.enabled)
        sb.append(", additionalGuests=")
        sb.append(this.additionalGuests)
        sb.append(", signInFieldPage=")
        sb.append(this.signInFieldPage)
        sb.append(')')
        return sb.toString()
    }
}
