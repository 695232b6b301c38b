/*
 * Converts a UserDatum2 to and from a JSON object with the keys field and value, where field is a
 * required string and value an optional one. fromJson gathers both by their index in
 * USER_DATUM_FIELDS before constructing the result. toJson writes both pairs, using JSON null for
 * a missing value.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserDatumAdapter : Adapter<UserDatum2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDatum2 {
        var field: String? = null
        var _value: String? = null

        while (true) {
            when (reader.selectName(USER_DATUM_FIELDS)) {
                0 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // field!! throws NullPointerException if no field key was read; {"field":"a"} alone yields
        // UserDatum2(field="a", value=null).
        return UserDatum2(
                field = field!!,
                value = _value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDatum2) {
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Position 0 feeds field and 1 feeds value in fromJson, so the order here must match those
     * branches.
     */
    val USER_DATUM_FIELDS = listOf(
            "field",
            "value"
    )
}
