package app.graphql

import app.graphql.adapter.AcknowledgeAnnouncementAdapter
import app.graphql2.AcknowledgeAnnouncementSelections
import app.schema.ActionType
import app.schema.Mutation as SchemaMutation

// The action is always MARK_AS_SAFE.
data class AcknowledgeActionForAnnouncementRecipientChannelMutation(
    val announcementRecipientChannelId: String,
) : D.P_2 {
    override fun b(): String =
        "mutation AcknowledgeActionForAnnouncementRecipientChannelMutation(\$action: AnnouncementAction!, \$announcementRecipientChannelId: ID!) { acknowledgeActionForAnnouncementRecipientChannel(action: \$action, announcementRecipientChannelId: \$announcementRecipientChannelId) { __typename ...AnnouncementRecipientChannelFragment } }  fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { channelName failureReason failureMessage id markedAsSafe status }"

    override fun name(): String = "AcknowledgeActionForAnnouncementRecipientChannelMutation"

    override fun id(): String =
            "795f8d044b86f55a8acbc506805e1da063abd1d77a4cb7c5120eb58386a610e4"

    override fun c(): D.r_2 =
        D.r_2(
            "data",
            SchemaMutation.type,
            null,
            emptyList(),
            emptyList(),
            AcknowledgeAnnouncementSelections.acknowledgeFields
        )

    override fun a(): D.S_2 =
        D.c_2.c(AcknowledgeAnnouncementAdapter, false)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("action")
        // This is written as a literal, not from a constructor field. It must spell the same
        // constant that hashCode and toString report.
        writer.F("MARK_AS_SAFE")
        writer.y("announcementRecipientChannelId")
        D.c_2.a.b(writer, customScalarAdapters, announcementRecipientChannelId)
    }

    /**
     * Mixes in the fixed action but otherwise depends only on the channel id, so instances with
     * equal ids, which are equal, still hash alike.
     */
    override fun hashCode(): Int =
        ActionType.MARK_AS_SAFE.hashCode() * 31 + announcementRecipientChannelId.hashCode()

    /**
     * Prints the fixed action even though it is not a property.
     */
    override fun toString(): String =
        "AcknowledgeActionForAnnouncementRecipientChannelMutation(action=" + ActionType.MARK_AS_SAFE +
            ", announcementRecipientChannelId=" + announcementRecipientChannelId + ")"
}
