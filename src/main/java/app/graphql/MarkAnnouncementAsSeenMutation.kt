/*
 * Defines the mutation that marks one announcement as seen, sending its id as the only variable.
 * MarkAnnouncementAsSeenAdapter decodes the reply's message and success fields into
 * MarkAnnouncementAsSeenData. rootField attaches the selections from MarkAnnouncementAsSeenFields
 * to the schema's mutation type.
 */
package app.graphql

import app.graphql.adapter.MarkAnnouncementAsSeenAdapter
import app.graphql2.MarkAnnouncementAsSeenMutation as MarkAnnouncementAsSeenFields
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, two mutations for the same announcementId compare equal.
 */
data class MarkAnnouncementAsSeenMutation(val announcementId: String) : Mutation<MarkAnnouncementAsSeenData> {
    override fun adapter(): Adapter<MarkAnnouncementAsSeenData> = MarkAnnouncementAsSeenAdapter.obj(false)

    /**
     * This id is paired with the document text below, so the two must be changed together.
     */
    override fun id(): String = "a8488cd0a6d30d1556bd6aec1dfb9b4aaa807242c635e92f3a6c60b612f2416f"

    override fun name(): String = "MarkAnnouncementAsSeen"

    /**
     * Selects only message and success, matching the two fields of MarkAnnouncementAsSeenResult.
     */
    override fun document(): String = "mutation MarkAnnouncementAsSeen(\$announcementId: ID!) { markAnnouncementAsSeen(announcementId: \$announcementId) { message success } }"

    override fun rootField(): CompiledField {
        val type = MutationType.type
        return CompiledField.Builder("data", MutationType.type).selections(MarkAnnouncementAsSeenFields.markAnnouncementAsSeenFields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key must match $announcementId in document(). The id is written as a plain JSON
        // string.
        writer.name("announcementId")
        StringAdapter.toJson(writer, customScalarAdapters, announcementId)
    }
}
