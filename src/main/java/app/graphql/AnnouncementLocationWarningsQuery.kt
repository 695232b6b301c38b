/*
 * Describes one GraphQL query that fetches announcement location warnings for a single location:
 * misconfigured and total counts for employees without phone numbers and for visitor flows without
 * a required phone number. The caller supplies locationId, serializeVariables writes it as the
 * $locationId variable, document() supplies the query text and adapter() decodes the reply into
 * AnnouncementLocationWarningsData.
 */
package app.graphql

import app.graphql.adapter.AnnouncementQueryAdapter
import app.graphql2.LocationWarningsSelections
import app.graphql.AnnouncementLocationWarningsData as Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AnnouncementLocationWarningsQuery(
    val locationId: String,
) : Query<Data> {
    /**
     * Response parsing goes through AnnouncementQueryAdapter.instance, wrapped by obj() so it
     * reads a JSON object.
     */
    public override fun adapter(): Adapter<Data> = AnnouncementQueryAdapter.instance.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = app.schema.Query.type
    ).selections(LocationWarningsSelections.announcementLocationWarningsField).build()

    /**
     * Writes only a name/value pair, with no beginObject or endObject, so the caller must already
     * have opened the variables object.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This key must match the $locationId variable in OPERATION_DOCUMENT.
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = "AnnouncementLocationWarningsQuery"

    public override fun id(): String = OPERATION_ID

    public companion object {
        public const val OPERATION_ID: String =
                "c790f9163c1217d723aace11e1daadc0308bcd87221dcde371a450acadfc937d"

        /**
         * The variable is declared ID! but is sent as a plain JSON string through StringAdapter.
         */
        public const val OPERATION_DOCUMENT: String =
                "query AnnouncementLocationWarningsQuery(${'$'}locationId: ID!) { announcementLocationWarnings(locationId: ${'$'}locationId) { employeesWithoutPhoneNumbers { count { misconfigured total } } visitorFlowsWithoutPhoneNumberRequired { count { misconfigured total } } } }"
    }
}
