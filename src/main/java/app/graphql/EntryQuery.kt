/*
 * Describes the GraphQL query that loads one entry by id as an EntryFragment, covering employee,
 * location, visitor, flow and sign-in and sign-out times. Apollo takes the request text and
 * identity from document, name and id, writes the single id variable through serializeVariables,
 * and parses the response into EntryData through adapter and rootField.
 */
package app.graphql

import app.graphql.adapter.EntryAdapter
import app.schema.Query as QueryType
import app.graphql2.EntrySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, equality and hashing use only the entry id.
 */
data class EntryQuery(val id: String) : Query<EntryData> {

    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    /**
     * Returns the fixed OPERATION_ID, not the entry id held in the id property; Kotlin keeps the
     * two apart because one is a property and the other a function.
     */
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<EntryData> = EntryAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(EntrySelections.entryField).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id").also {
            // Here id is the property, the entry id, written as a JSON string for the ID!
            // variable.
            StringAdapter.toJson(writer, customScalarAdapters, id)
        }
    }

    companion object {
        const val OPERATION_ID = "3eb2c0df12a88f87c6d642eeba68691f2a0c97cbd6e6ebba56ba3fc08103307b"

        val OPERATION_DOCUMENT =
            "query Entry(\$id: ID!) { entry(id: \$id) { __typename ...EntryFragment } }  fragment EntryFragment on Entry { id employee { id email name } location { id address name latitude longitude timezone } passportStamp { large } photoUrl signedInAt signedInVia signedOutAt userData { field value } visitor { avatarUrl email fullName phoneNumber } flow { id name agreementPage { enabled } employeeCentric } isDelivery agreementRefused nda }"

        const val OPERATION_NAME = "Entry"

    }
}
