/*
 * Decodes a delegated booker in two passes over one JSON object. The first pass keeps only
 * __typename; then the reader is rewound and EmployeeDetailsAdapter reads the employee fragment
 * from the same fields. toJson writes __typename and lets the fragment adapter append its own
 * fields into that same object, so neither method opens or closes the object itself.
 */
package app.graphql.adapter

import app.graphql.DelegatedBooker2
import app.graphql.fragment.EmployeeDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Used through BookerAdapter.obj(true), so the object is buffered and the rewind below
 * can replay it.
 */
object BookerAdapter : Adapter<DelegatedBooker2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DelegatedBooker2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // Without the rewind the reader would already be at the end of the object, and the
        // fragment reader would find no fields to read.
        val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)
        return DelegatedBooker2(
            typename = typename!!,
            employeeFragment = employeeFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DelegatedBooker2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
    }
}
