/*
 * Builds a SimplifiedSignIn from an object in two passes. The first pass reads only __typename;
 * then the reader is rewound and AvailabilityAdapter reads the whole object again into the
 * registrationDatePartialDayFragment field. Writing emits __typename and then lets
 * AvailabilityAdapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.SimplifiedSignIn
import app.graphql.fragment.AvailabilityAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter5 : Adapter<SimplifiedSignIn> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimplifiedSignIn {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // Without the rewind, AvailabilityAdapter would start after the fields already passed. The
        // reader must therefore support rewinding, as a buffered one does.
        reader.rewind()
        val registrationDatePartialDayFragment = AvailabilityAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw a NullPointerException.
        return SimplifiedSignIn(
                __typename = typename!!,
                registrationDatePartialDayFragment = registrationDatePartialDayFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimplifiedSignIn) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AvailabilityAdapter.RESPONSE_NAMES
        AvailabilityAdapter.toJson(writer, customScalarAdapters, value.registrationDatePartialDayFragment)
    }
}
