/*
 * Reads and writes a UserDatum, which pairs a required field name with an optional value. The key
 * loop fills both locals, but only field is enforced with !!. As a result, value ends up null
 * whether the JSON holds an explicit null or omits the key entirely.
 */
package app.graphql.adapter

import app.graphql.UserDatum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FieldValueAdapter: Adapter<UserDatum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDatum {
        var field: String? = null
        var value: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UserDatum(
            field = field!!,
            value = value
        )
    }

    /**
     * Always writes both keys, and a null value becomes an explicit JSON null rather than being
     * left out. A datum read from a response that lacked value therefore writes back with value:
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDatum) {
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)

        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES = listOf("field", "value")
}
