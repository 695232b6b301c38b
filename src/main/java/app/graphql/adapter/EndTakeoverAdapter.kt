/*
 * Reads and writes a payload holding one required endTakeover object. That object is delegated to
 * ReferenceIdAdapter, wrapped by obj(false). The steps are a selectName loop and a !! check on
 * read, and a name followed by the value on write.
 */
package app.graphql.adapter

import app.graphql.EndTakeover
import app.graphql.EndTakeoverData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EndTakeoverAdapter : Adapter<EndTakeoverData> {
    val responseNames =
        singletonList2("endTakeover")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndTakeoverData {
        var endTakeover: EndTakeover? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(false) consumes the nested object's braces, so ReferenceIdAdapter deals only
                // with the fields inside.
                0 -> endTakeover = ReferenceIdAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without endTakeover, for example in an empty object, !! throws NullPointerException.
        return EndTakeoverData(
            endTakeover = endTakeover!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndTakeoverData) {
        writer.name("endTakeover")
        ReferenceIdAdapter.obj(false).toJson(writer, customScalarAdapters, value.endTakeover)
    }
}
