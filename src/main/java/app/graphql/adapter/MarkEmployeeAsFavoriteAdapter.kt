/*
 * Maps the "markEmployeeAsFavorite" response object to MarkEmployeeAsFavoriteData and back, with
 * IdAdapter handling the nested object inside an obj(false) wrapper. The read loop accepts the one
 * known name, overwrites the value if the name repeats, and ends on any other selectName result.
 */
package app.graphql.adapter

import app.graphql.MarkEmployeeAsFavorite
import app.graphql.MarkEmployeeAsFavoriteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MarkEmployeeAsFavoriteAdapter : Adapter<MarkEmployeeAsFavoriteData> {
    val RESPONSE_NAMES = listOf("markEmployeeAsFavorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkEmployeeAsFavoriteData {
        var markEmployeeAsFavorite: MarkEmployeeAsFavorite? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> markEmployeeAsFavorite = IdAdapter.obj(false)
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nested value is required, so a response that lacks it or holds null for it throws at
        // the !!.
        return MarkEmployeeAsFavoriteData(
                markEmployeeAsFavorite = markEmployeeAsFavorite!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkEmployeeAsFavoriteData) {
        writer.name("markEmployeeAsFavorite")
        // Writes the name first, then the nested object through the same wrapper used for reading.
        IdAdapter.obj(false).toJson(writer, customScalarAdapters, value.markEmployeeAsFavorite)
    }
}
