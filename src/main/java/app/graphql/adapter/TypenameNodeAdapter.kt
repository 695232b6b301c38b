/*
 * Reads a RegistrationDateFragment by taking __typename in a first pass and then rewinding so
 * AvailabilityAdapter parses the partial-day fragment from the same object. toJson writes
 * __typename and then the fragment's fields with no nesting, matching the flat shape fromJson
 * reads.
 */
package app.graphql.adapter

import app.graphql.RegistrationDateFragment
import app.graphql.fragment.AvailabilityAdapter
import app.graphql.fragment.RegistrationDatePartialDayFragment as AvailabilityFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNodeAdapter : Adapter<RegistrationDateFragment> {
    val RESPONSE_FIELDS = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationDateFragment {
        var typename: String? = null
        var registrationDatePartialDayFragment: AvailabilityFragment? = null
        // Keys other than __typename are skipped here; the fragment adapter reads them after the
        // rewind.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is always read, since no type check guards this step; rewinding needs a
        // reader that can return to the start of the object.
        reader.rewind()
        registrationDatePartialDayFragment = AvailabilityAdapter.fromJson(reader, customScalarAdapters)
        // The !! on typename throws NullPointerException when __typename was absent, after the
        // fragment has already been parsed.
        return RegistrationDateFragment(
            __typename = typename!!, registrationDatePartialDayFragment = registrationDatePartialDayFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RegistrationDateFragment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AvailabilityAdapter.toJson(writer, customScalarAdapters, value.registrationDatePartialDayFragment)
    }
}
