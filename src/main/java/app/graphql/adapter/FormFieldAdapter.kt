/*
 * Parses a form input definition into InputField and serializes it back. Four fields go through
 * the standard string and boolean adapters, and defaultValue is the only nullable one among them.
 * The type field is read as a raw string and matched against the InputFieldType enum. The
 * constructor takes its arguments as required, defaultValue, type, identifier, title, which
 * differs from the RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.InputField
import app.schema.InputFieldType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FormFieldAdapter: Adapter<InputField> {
    val RESPONSE_NAMES = listOf("defaultValue", "identifier", "title", "required", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputField {
        var defaultValue: String? = null
        var identifier: String? = null
        var title: String? = null
        var required: Boolean? = null
        var type: InputFieldType? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // defaultValue may be JSON null and stays null in InputField. The other four
                // fields are all required by the !! checks at construction.
                0 -> defaultValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // unrecognised raw values map to UNKNOWN__
                4 -> type = reader.nextString()!!.let { rawValue ->
                    InputFieldType.values().firstOrNull { it.rawValue == rawValue } ?: InputFieldType.UNKNOWN__
                }
                else -> return InputField(required!!, defaultValue, type!!, identifier!!, title!!)
            }
        }
    }

    /**
     * The unrecognised string itself is not kept. A value parsed as UNKNOWN__ is therefore written
     * back as that constant's rawValue, not as the string originally received.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputField) {
        writer.name("defaultValue")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultValue)

        writer.name("identifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.identifier)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("required")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.required)

        writer.name("type")
        writer.value(value.type.rawValue)
    }
}
