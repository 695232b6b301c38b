/*
 * Describes a GraphQL query for a location's deliveries and visitors. The cards field returns
 * Delivery ids, and the visitors field returns invites and entries with their times and the
 * employeeCentric flag. Each half is switched on by its own Boolean variable through @include, so
 * callers pick which lists to fetch. serializeVariables writes the variables, and adapter()
 * decodes the reply into DeliveriesVisitorsCountQueryData.
 */
package app.graphql

import app.date.DateAdapter
import app.graphql.adapter.DeliveriesVisitorsCountQueryDataAdapter
import app.graphql.selections.DeliveriesVisitorsCountQuerySelections
import app.schema.Query as QueryType
import app.core4.TypeAdapters
import app.adapter.CompositeAdapter
import app.schema.TimeZoneType as EntryScopeEnum
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * The three Optional fields separate leaving a variable out (Absent) from sending it as null
 * (Present(null)); the two Booleans are required.
 */
data class DeliveriesVisitorsCountQuery(
    val locationId: String,
    val entriesScope: Optional<EntryScopeEnum?>,
    val startDate: Optional<Date?>,
    val endDate: Optional<Date?>,
    val includeDeliveries: Boolean,
    val includeVisitors: Boolean,
) : Query<DeliveriesVisitorsCountQueryData> {

    override fun name(): String = "DeliveriesVisitorsCountQuery"

    override fun id(): String = "4ea41d63bb5cae6338dae7982a109758e3bdd7f0ebe29a07e3a98b3b8db13219"

    /**
     * The visitors arguments fix page to 1 and selection to all, so only the first page comes back
     * whatever the dates.
     */
    override fun document(): String =
        "query DeliveriesVisitorsCountQuery(${'$'}locationId: ID!, ${'$'}entriesScope: EntryScopeEnum, ${'$'}startDate: DateTime, ${'$'}endDate: DateTime, ${'$'}includeDeliveries: Boolean!, ${'$'}includeVisitors: Boolean!) { cards(location: ${'$'}locationId) @include(if: ${'$'}includeDeliveries) { __typename ... on Delivery { id } } visitors(locationId: ${'$'}locationId, selection: all, entriesScope: ${'$'}entriesScope, page: 1, startTime: ${'$'}startDate, endTime: ${'$'}endDate) @include(if: ${'$'}includeVisitors) { collection { __typename ... on Invite { id expectedArrivalTime flow { employeeCentric } } ... on Entry { id signedInAt flow { employeeCentric } } } } }"

    override fun adapter(): Adapter<DeliveriesVisitorsCountQueryData> = DeliveriesVisitorsCountQueryDataAdapter.obj(false)

    // Root "data" field of the query with its selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(DeliveriesVisitorsCountQuerySelections.root).build()

    // Writes the variables; optional ones only when present
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
        // Absent writes no key at all, so the server treats entriesScope as not given rather than
        // as null.
        if (entriesScope is Optional.Present) {
            writer.name("entriesScope")
            // present() unwraps the Optional, and nullable() lets a Present(null) come out as JSON
            // null.
            TypeAdapters.entryScopeEnum.nullable().present().toJson(writer, customScalarAdapters, entriesScope)
        }
        if (startDate is Optional.Present) {
            writer.name("startDate")
            // DateAdapter formats the date; startDate and endDate feed the visitors startTime and
            // endTime arguments.
            DateAdapter.nullable().present().toJson(writer, customScalarAdapters, startDate)
        }
        if (endDate is Optional.Present) {
            writer.name("endDate")
            DateAdapter.nullable().present().toJson(writer, customScalarAdapters, endDate)
        }
        // Both flags are always written, since each is a non-null variable that an @include
        // directive needs.
        writer.name("includeDeliveries")
        val booleanAdapter = BooleanAdapter
        booleanAdapter.toJson(writer, customScalarAdapters, includeDeliveries)
        writer.name("includeVisitors")
        booleanAdapter.toJson(writer, customScalarAdapters, includeVisitors)
    }
}

/** The entriesScope variable's adapter: the scope enum is the schema's TimeZoneType (boss, mine). */
@Suppress("UNCHECKED_CAST")
private val TypeAdapters.entryScopeEnum: Adapter<EntryScopeEnum>
    get() = CompositeAdapter.timeZoneTypeAdapter as Adapter<EntryScopeEnum>
