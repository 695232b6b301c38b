/*
 * Pairs a __typename with an InviteFragment, and equals, hashCode and toString all use both
 * fields. toString labels the object "Invite" rather than using the class name. An OnInviteWrapper
 * holding identical fields is never equal to an InviteWrapper, because equals requires this exact
 * type.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

class InviteWrapper(
    val typename: String,
    val inviteFragment: InviteFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteWrapper) return false

        if (typename != other.typename) return false
        if (inviteFragment != other.inviteFragment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + inviteFragment.hashCode()
        return result
    }

    override fun toString(): String {
        return "Invite(__typename=$typename, inviteFragment=$inviteFragment)"
    }
}
