/*
 * Asks the server for the combined size of a set of announcement audiences at one location.
 * serializeVariables() writes the location id, then each audience through the composite input
 * adapter. AnnouncementAudienceSizeAdapter reads the reply's aggregateSize and locationId.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.AnnouncementAudienceSizeAdapter
import app.graphql2.AnnouncementAudienceAggregateSizeQuery
import app.schema.Query as SchemaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

data class AudienceAggregateSizeQuery(
    val locationId: String,
    val audiences: ArrayList<Any>,
) : Query<AnnouncementAudienceAggregateSizeData> {
    override fun document(): String =
        "query AudienceAggregateSize(\$locationId: ID!, \$audiences: [AnnouncementAudienceInput!]!) { announcementAudienceAggregateSize(locationId: \$locationId, audiences: \$audiences) { aggregateSize locationId } }"

    override fun name(): String = "AudienceAggregateSize"

    /**
     * Fixed operation id paired with document(); it identifies this exact query text, so editing
     * the text calls for a matching id.
     */
    override fun id(): String =
            "e94436c3422019be1702a1be673223cb5dfee031ae1a1fb35408defb149777b2"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SchemaQuery.type).selections(AnnouncementAudienceAggregateSizeQuery.announcementAudienceAggregateSizeFields).build()

    override fun adapter(): Adapter<AnnouncementAudienceAggregateSizeData> = AnnouncementAudienceSizeAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
        writer.name("audiences")
        // list() writes a JSON array and applies the object adapter to each element in order; an
        // empty audiences list is sent as [], which the non-null list type accepts.
        CompositeAdapter.announcementAudienceInputAdapter.obj(false).list().toJson(writer,
                customScalarAdapters, audiences)
    }
}
