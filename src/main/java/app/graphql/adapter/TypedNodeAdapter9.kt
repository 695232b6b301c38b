/*
 * Converts Entries, pairing the __typename with page details that PaginationAdapter2 parses from
 * the same JSON object.
 */
package app.graphql.adapter

import app.graphql.Entries
import app.graphql.fragment.PaginationAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter9 : Adapter<Entries> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entries {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The __typename scan has moved past the object's fields, so the reader is rewound to let
        // PaginationAdapter2 read them from the start.
        reader.rewind()
        val pageDetails = PaginationAdapter2.fromJson(reader, customScalarAdapters)
        // If __typename was absent, the !! throws NullPointerException once the page details have
        // already been read.
        return Entries(typeName!!, pageDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entries) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        PaginationAdapter2.RESPONSE_NAMES.takeIf { it.isNotEmpty() }?.also {
        }
        // PaginationAdapter2 writes its fields directly after __typename, giving one flat object
        // that matches how fromJson reads it.
        PaginationAdapter2.toJson(writer, customScalarAdapters, value.pageDetails)
    }
}
