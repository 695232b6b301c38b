package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.AnnouncementAudienceSizeAdapter
import app.graphql2.AnnouncementAudienceAggregateSizeQuery
import app.schema.Query as SchemaQuery

data class AudienceAggregateSizeQuery(
    val locationId: String,
    val audiences: ArrayList<Any>,
) : D.a0 {
    override fun b(): String =
        "query AudienceAggregateSize(\$locationId: ID!, \$audiences: [AnnouncementAudienceInput!]!) { announcementAudienceAggregateSize(locationId: \$locationId, audiences: \$audiences) { aggregateSize locationId } }"

    override fun name(): String = "AudienceAggregateSize"

    override fun id(): String =
            "e94436c3422019be1702a1be673223cb5dfee031ae1a1fb35408defb149777b2"

    override fun c(): D.r_2 =
        D.r_2(
            "data",
            SchemaQuery.type,
            null,
            emptyList(),
            emptyList(),
            AnnouncementAudienceAggregateSizeQuery.announcementAudienceAggregateSizeFields
        )

    override fun a(): D.S_2 = D.c_2.c(AnnouncementAudienceSizeAdapter, false)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("locationId")
        D.c_2.a.b(writer, customScalarAdapters, locationId)
        writer.y("audiences")
        // The document declares a non-null list of non-null audiences, so no element may be null,
        // even though the property is typed `Any`.
        D.c_2.a(D.c_2.c(CompositeAdapter.audienceAdapter, false)).e(writer,
                customScalarAdapters, audiences)
    }
}
