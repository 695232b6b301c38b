/*
 * Converts an Amenity to and from JSON by handling the __typename field itself and passing the
 * rest of the same object to AmenityFragmentAdapter. Reading makes one pass for __typename,
 * rewinds the reader, and lets AmenityFragmentAdapter.parse read the object again from its start.
 * Writing emits __typename and then the fragment's fields into the object the caller has opened.
 */
package app.graphql.fragment

import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

object AmenityDataAdapter : Adapter<Amenity> {

    @JvmField
    val keys = singletonList2("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Amenity {
        var __typename: String? = null
        while (true) {
            when(reader.selectName(keys)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding takes the reader back to the start of the object, so parse can find id and
        // name after the first pass has run to the end.
        reader.rewind()
        val amenityFragment = AmenityFragmentAdapter.parse(reader, customScalarAdapters)
        // If the object has no __typename key, the variable stays null and the !! throws.
        return Amenity(
            typename = __typename!!,
            amenityFragment = amenityFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Amenity
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AmenityFragmentAdapter.write(writer, customScalarAdapters, value.amenityFragment)
    }

}
