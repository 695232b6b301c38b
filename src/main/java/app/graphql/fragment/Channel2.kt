/*
 * Pairs a __typename value with an AnnouncementRecipientChannelFragment and gives them value
 * semantics, so equals, hashCode and toString all depend on both fields.
 */
package app.graphql.fragment

class Channel2(
    val typename: kotlin.String,
    val announcementRecipientChannelFragment: AnnouncementRecipientChannelFragment,
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Channel2) return false
        if (this.typename != other.typename) return false
        if (this.announcementRecipientChannelFragment != other.announcementRecipientChannelFragment) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var __result = typename.hashCode()
        // Standard 31-multiplier fold; for example, a typename hash of 5 and a fragment hash of 2
        // give 31 * 5 + 2 = 157.
        __result = 31 * __result + (announcementRecipientChannelFragment.hashCode())
        return __result
    }

    override fun toString(): kotlin.String {
        return "Channel(__typename=$typename, announcementRecipientChannelFragment=$announcementRecipientChannelFragment)"
    }
} // End of Channel2 class
