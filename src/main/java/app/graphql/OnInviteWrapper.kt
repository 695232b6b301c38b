/*
 * Pairs a __typename with an InviteFragment, with the same field-by-field equality and hashing as
 * InviteWrapper. Because equals requires the exact type, an InviteWrapper with identical fields
 * never equals an OnInviteWrapper. toString labels the object "OnInvite1".
 */
package app.graphql

import app.graphql.fragment.InviteFragment

class OnInviteWrapper(
    val typename: String,
    val inviteFragment: InviteFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnInviteWrapper) return false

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
        return "OnInvite1(__typename=$typename, inviteFragment=$inviteFragment)"
    }
}
