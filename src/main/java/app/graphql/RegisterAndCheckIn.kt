/*
 * Holds a response object by its __typename with two nullable branches, onSimplifiedSignIn and
 * onInvite, either, both or neither of which may be null.
 */
package app.graphql

class RegisterAndCheckIn(
    val typename: String,
    val onSimplifiedSignIn: OnSimplifiedSignIn?,
    val onInvite: OnInvite2?,
) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is RegisterAndCheckIn
                && typename == other.typename
                && onSimplifiedSignIn == other.onSimplifiedSignIn
                && onInvite == other.onInvite)

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null branch contributes 0, so an absent branch still gives a stable hash.
        result = 31 * result + (onSimplifiedSignIn?.hashCode() ?: 0)
        result = 31 * result + (onInvite?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RegisterAndCheckIn(__typename=$typename, onSimplifiedSignIn=$onSimplifiedSignIn, onInvite=$onInvite)"
}
