package app.graphql.adapter

import app.graphql.ConnectedProperty2
import app.graphql.fragment.Location2
import app.graphql.fragment.LocationAdapter2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedFragmentAdapter : Adapter<ConnectedProperty2> {
    /**
     * Only __typename is matched by name. The Location2 fragment fields are read separately after
     * the rewind.
     */
    val RESPONSE_NAMES = singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectedProperty2 {
        var typename: String? = null
        var propertyFragment: Location2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // The reader is rewound so LocationAdapter2.read starts over the same object instead of
        // where the typename loop stopped.
        reader.rewind()
        propertyFragment = LocationAdapter2.read(reader, customScalarAdapters)
        return ConnectedProperty2(
            typename = typename!!,
            propertyFragment = propertyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConnectedProperty2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        LocationAdapter2.fieldNames
        // The fragment is written after __typename and has no field name of its own.
        LocationAdapter2.write(writer, customScalarAdapters, value.propertyFragment)
    }

}
