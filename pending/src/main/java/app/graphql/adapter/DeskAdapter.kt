/*
 * Converts a desk-map feature JSON object into OnDeskMapFeature and back, carrying one optional
 * desk. read walks the object's names and hands the "desk" value to TypedNodeAdapter. write emits
 * that single name and value. Both functions live on the companion of an abstract class, so
 * callers use DeskAdapter.read and DeskAdapter.write directly.
 */
package app.graphql.adapter

import app.graphql.Desk3
import app.graphql.OnDeskMapFeature
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class DeskAdapter : Adapter<OnDeskMapFeature> {
    companion object {
        val RESPONSE_NAMES = listOf("desk")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeskMapFeature {
            var desk: Desk3? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into null, so an absent or null desk leaves
                    // desk null instead of throwing.
                    0 -> desk = TypedNodeAdapter.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnDeskMapFeature(
                    desk = desk
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeskMapFeature) {
            writer.name("desk")
            TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.desk)
        }
    }
}
