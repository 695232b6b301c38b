/*
 * Sends a GraphQL mutation that acknowledges one announcement recipient channel and reads back
 * that channel's fields. Apollo builds the request from document(), id() and serializeVariables(),
 * then parses the reply through adapter() and rootField(). The channel id is the only state, so
 * hashCode() and toString() fold in the constant action instead of a field.
 */
package app.graphql

import app.graphql.adapter.AcknowledgeAnnouncementAdapter
import app.graphql2.AcknowledgeAnnouncementSelections
import app.schema.ActionType
import app.schema.MutationType as SchemaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The action is always MARK_AS_SAFE.
data class AcknowledgeActionForAnnouncementRecipientChannelMutation(
    val announcementRecipientChannelId: String,
) : Mutation<AcknowledgeActionData> {
    /**
     * The operation spreads AnnouncementRecipientChannelFragment, so its definition must stay in
     * this same string or the document is invalid.
     */
    override fun document(): String =
        "mutation AcknowledgeActionForAnnouncementRecipientChannelMutation(\$action: AnnouncementAction!, \$announcementRecipientChannelId: ID!) { acknowledgeActionForAnnouncementRecipientChannel(action: \$action, announcementRecipientChannelId: \$announcementRecipientChannelId) { __typename ...AnnouncementRecipientChannelFragment } }  fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { channelName failureReason failureMessage id markedAsSafe status }"

    override fun name(): String = "AcknowledgeActionForAnnouncementRecipientChannelMutation"

    override fun id(): String =
            "795f8d044b86f55a8acbc506805e1da063abd1d77a4cb7c5120eb58386a610e4"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SchemaMutation.type).selections(AcknowledgeAnnouncementSelections.acknowledgeFields).build()

    override fun adapter(): Adapter<AcknowledgeActionData> =
        AcknowledgeAnnouncementAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("action")
        // $action is not a field of this class, so the enum name is written as a literal string;
        // it must match the ActionType constant used in hashCode() and toString().
        writer.value("MARK_AS_SAFE")
        writer.name("announcementRecipientChannelId")
        StringAdapter.toJson(writer, customScalarAdapters, announcementRecipientChannelId)
    }

    /**
     * Within one process, equal channel ids give equal hashes, which keeps this consistent with
     * the generated equals that compares only the id.
     */
    override fun hashCode(): Int =
        ActionType.MARK_AS_SAFE.hashCode() * 31 + announcementRecipientChannelId.hashCode()

    override fun toString(): String =
        "AcknowledgeActionForAnnouncementRecipientChannelMutation(action=" + ActionType.MARK_AS_SAFE +
            ", announcementRecipientChannelId=" + announcementRecipientChannelId + ")"
}
