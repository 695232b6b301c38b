/*
 * Converts a room status between a JSON object holding one "status" string and a Status2.
 */
package app.graphql.fragment

import app.schema.RoomStatusEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusAdapter: Adapter<Status2> {
    val fieldNames = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Status2 {
        var status: RoomStatusEnum? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> {
                    val rawValue = reader.nextString()!!
                    // An unmatched string becomes UNKNOWN__. A missing "status" field instead
                    // leaves status null and makes status!! throw.
                    status = RoomStatusEnum.values().find { it.rawValue == rawValue } ?: RoomStatusEnum.UNKNOWN__
                }
                else -> return Status2(status!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Status2) {
        writer.name("status")
        // The enum's rawValue is written, so a status read as UNKNOWN__ does not write back the
        // original string.
        writer.value(value.status.rawValue)
    }
}
