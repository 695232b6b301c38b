/*
 * Converts Invites, a __typename plus page details that PaginationAdapter2 parses from the same
 * JSON object.
 */
package app.graphql.adapter

import app.graphql.Invites
import app.graphql.fragment.PaginationAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedWrapperAdapter : Adapter<Invites> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invites {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // PaginationAdapter2 rereads the object from its first field, so the reader must be
        // rewound after the __typename scan.
        reader.rewind()
        val pageDetails = PaginationAdapter2.fromJson(reader, customScalarAdapters)
        // If __typename never appeared, the !! throws NullPointerException after the page details
        // are parsed.
        return Invites(typeName!!, pageDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invites) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        PaginationAdapter2.RESPONSE_NAMES.takeIf { it.isNotEmpty() }?.also {
        }
        // The page fields are written flat after __typename, mirroring the single object that
        // fromJson reads.
        PaginationAdapter2.toJson(writer, customScalarAdapters, value.pageDetails)
    }
}
