/*
 * Builds an EmployeeWrapper from an object's __typename plus an employee fragment read by
 * EmployeeDetailsAdapter. Reading makes a first pass for __typename, rewinds to the object's
 * start, and hands the reader to EmployeeDetailsAdapter.read. Writing emits __typename and then
 * lets EmployeeDetailsAdapter.write add the fragment's fields to the same object.
 */
package app.graphql.adapter

import app.graphql.EmployeeWrapper
import app.graphql.fragment.EmployeeDetailsAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter2 : Adapter<EmployeeWrapper> {
    val responseNames =
        singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeWrapper {
        var typename: String? = null
        // Only __typename is collected in this pass, and any other selectName result ends it.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the start of the same object again
        reader.rewind()
        val employeeDetailsFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)
        // A missing __typename makes !! throw NullPointerException after the fragment has already
        // been read.
        return EmployeeWrapper(
            __typename = typename!!,
            employeeFragment = employeeDetailsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeWrapper) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment writes its fields with no preceding name, so they sit beside __typename in
        // one object.
        EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
    }
}
