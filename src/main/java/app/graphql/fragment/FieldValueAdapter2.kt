/*
 * Converts a field/value pair between the fields of one JSON object and a UserDatum. "field" must
 * be present, while "value" may be absent or null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FieldValueAdapter2: Adapter<UserDatum> {
    val fieldNames = listOf("field", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDatum {
        var field: String? = null
        var value: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
                // A missing "value" and an explicit JSON null both leave value null, whereas a
                // missing "field" makes field!! throw when the object ends.
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return UserDatum(field!!, value)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDatum) {
        writer.name("field")
        StringAdapter.toJson(writer, customScalarAdapters, value.field)
        writer.name("value")
        // A null value is written as JSON null, so the "value" name is emitted for every datum.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
