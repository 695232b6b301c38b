/*
 * Builds a ConnectedProperty from an object that carries __typename plus the fields of a property
 * fragment. Reading first scans for __typename, then rewinds so LocationAdapter2.read can parse
 * the same object into the fragment. Writing emits __typename and then LocationAdapter2's fields
 * into the same flat object.
 */
package app.graphql.adapter

import app.graphql.ConnectedProperty
import app.graphql.fragment.PropertyFragment
import app.graphql.fragment.LocationAdapter2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedFragmentAdapter7 : Adapter<ConnectedProperty> {
    val RESPONSE_NAMES = singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectedProperty {
        var typename: String? = null
        var propertyFragment: PropertyFragment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // The scan above has consumed the object's fields, so without this rewind LocationAdapter2
        // would start at the object's end.
        reader.rewind()
        propertyFragment = LocationAdapter2.read(reader, customScalarAdapters)
        // Throws from !! when __typename is missing.
        return ConnectedProperty(
            __typename = typename!!,
            propertyFragment = propertyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConnectedProperty) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LocationAdapter2.fieldNames
        LocationAdapter2.write(writer, customScalarAdapters, value.propertyFragment)
    }

}
