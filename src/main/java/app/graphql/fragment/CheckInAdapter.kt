/*
 * Reads and writes the CheckIn object, whose only field, checkInAt, is a nullable date handled by
 * DateAdapter. fromJson loops over selectName until no listed field remains and then builds
 * CheckIn; toJson writes the one field back.
 */
package app.graphql.fragment

import app.date.DateAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object CheckInAdapter : Adapter<CheckIn> {
    val FIELD_NAMES: List<String> = listOf("checkInAt")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): CheckIn {
        // Left null when checkInAt is absent or JSON null, which CheckIn accepts.
        var checkInAt: Date? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> checkInAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> return CheckIn(checkInAt)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckIn
    ) {
        writer.name("checkInAt")

        DateAdapter.nullable().toJson(
            writer, customScalarAdapters,
            value.checkInAt
        )
    }

}
