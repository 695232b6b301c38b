/*
 * Builds DelegatedBooker from a JSON object in three steps: read __typename, rewind, then let
 * EmployeeDetailsAdapter.read parse the same object as the employee fragment. Writing mirrors
 * this, putting __typename first and then the fragment's fields in one object.
 */
package app.graphql.adapter

import app.graphql.DelegatedBooker
import app.graphql.fragment.EmployeeDetailsAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameVariantAdapter : Adapter<DelegatedBooker> {
    val RESPONSE_NAMES = "__typename".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DelegatedBooker {
        var typename: String? = null

        // The loop returns from inside the else branch, so the fragment is read exactly once,
        // after __typename has been collected. A missing __typename throws at the !! after that
        // read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // field parsing logic for object/interface/union does not advance the reader, rewind it now
                    reader.rewind()

                    val employeeFragment = EmployeeDetailsAdapter.read(reader,
                            customScalarAdapters)

                    return DelegatedBooker(typename!!, employeeFragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DelegatedBooker) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment fields share the object with __typename, so the caller must open and close
        // the object around this call.
        EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
    }
}
