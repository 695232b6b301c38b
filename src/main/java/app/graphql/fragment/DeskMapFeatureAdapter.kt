/*
 * Reads the desk inline fragment. It reads __typename, rewinds, and then passes the whole object
 * to DeskAdapter4. The reader must support rewind. toJson flattens the fragment's desk field into
 * the same object as __typename.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeskMapFeatureAdapter : Adapter<OnDeskMapFeature> {
    val responseNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeskMapFeature {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without this rewind, DeskAdapter4 would start at the end of the object and find no
        // fields.
        reader.rewind()
        val deskMapFeatureFragment = DeskAdapter4.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException here, after the fragment has already
        // been read.
        val __typename1 = __typename!!
        

return OnDeskMapFeature(__typename1, deskMapFeatureFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeskMapFeature) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)
        // Fields of the desk fragment
        val deskMapFeatureFragment = value.`deskMapFeatureFragment`
        writer.name("desk")
        // The fragment's desk value is written through ReservationsAdapter and may be null.
        ReservationsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, deskMapFeatureFragment.`desk`)
    }
}
