package app.graphql

import app.date.DateAdapter
import app.graphql.adapter.DeliveriesVisitorsCountQueryDataAdapter
import app.graphql.selections.DeliveriesVisitorsCountQuerySelections
import app.graphql.type.Query
import app.graphql.type.adapter.TypeAdapters
import java.util.Date

data class DeliveriesVisitorsCountQuery(
    val locationId: String,
    val entriesScope: T5.y3_2<EntryScopeEnum?>,
    val startDate: T5.y3_2<Date?>,
    val endDate: T5.y3_2<Date?>,
    val includeDeliveries: Boolean,
    val includeVisitors: Boolean,
) : D.a0<DeliveriesVisitorsCountQueryData> {

    override fun name(): String = "DeliveriesVisitorsCountQuery"

    override fun id(): String = "4ea41d63bb5cae6338dae7982a109758e3bdd7f0ebe29a07e3a98b3b8db13219"

    /**
     * The visitors field always asks for page 1 with selection all. Every $ name declared here
     * must match a key written in d().
     */
    override fun b(): String =
        "query DeliveriesVisitorsCountQuery(${'$'}locationId: ID!, ${'$'}entriesScope: EntryScopeEnum, ${'$'}startDate: DateTime, ${'$'}endDate: DateTime, ${'$'}includeDeliveries: Boolean!, ${'$'}includeVisitors: Boolean!) { cards(location: ${'$'}locationId) @include(if: ${'$'}includeDeliveries) { __typename ... on Delivery { id } } visitors(locationId: ${'$'}locationId, selection: all, entriesScope: ${'$'}entriesScope, page: 1, startTime: ${'$'}startDate, endTime: ${'$'}endDate) @include(if: ${'$'}includeVisitors) { collection { __typename ... on Invite { id expectedArrivalTime flow { employeeCentric } } ... on Entry { id signedInAt flow { employeeCentric } } } } }"

    override fun a(): D.S_2<DeliveriesVisitorsCountQueryData> = D.c_2.c(DeliveriesVisitorsCountQueryDataAdapter, false)

    // Root "data" field of the query with its selections
    override fun c(): D.r_2 = D.r_2(
        "data",
        Query.type,
        null,
        emptyList(),
        emptyList(),
        DeliveriesVisitorsCountQuerySelections.root,
    )

    // Writes the variables; optional ones only when present
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        // Keys must match the variable names in b(). The two Boolean! flags are written
        // unconditionally because the query declares them non-null.
        writer.y("locationId")
        D.c_2.a.b(writer, customScalarAdapters, locationId)
        if (entriesScope is D.X_2) {
            writer.y("entriesScope")
            D.c_2.d(D.c_2.b(TypeAdapters.entryScopeEnum)).d(writer, customScalarAdapters, entriesScope)
        }
        if (startDate is D.X_2) {
            writer.y("startDate")
            D.c_2.d(D.c_2.b(DateAdapter)).d(writer, customScalarAdapters, startDate)
        }
        if (endDate is D.X_2) {
            writer.y("endDate")
            D.c_2.d(D.c_2.b(DateAdapter)).d(writer, customScalarAdapters, endDate)
        }
        writer.y("includeDeliveries")
        // The same adapter instance serves both flags.
        val booleanAdapter = D.c_2.f
        booleanAdapter.b(writer, customScalarAdapters, includeDeliveries)
        writer.y("includeVisitors")
        booleanAdapter.b(writer, customScalarAdapters, includeVisitors)
    }
}
