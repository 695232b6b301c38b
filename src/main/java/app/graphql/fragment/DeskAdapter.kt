/*
 * Converts an AssignedEmployee to and from JSON by reading __typename itself and passing the rest
 * of the same object to EmployeeDetailsAdapter. Reading makes one pass for __typename, rewinds,
 * and lets EmployeeDetailsAdapter.read read the object again from its start. Writing emits
 * __typename and then the employee fragment's fields into the object the caller has opened.
 */
package app.graphql.fragment

import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeskAdapter : Adapter<AssignedEmployee> {
    @JvmField
    val keys = singletonList2("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AssignedEmployee {
        var __typename: String? = null
        while(true) {
            when(reader.selectName(keys)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind, the reader would sit at the end of the object and
        // EmployeeDetailsAdapter would find none of its fields.
        reader.rewind()
        val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)

        // A missing __typename key leaves the variable null, so the !! throws.
        return AssignedEmployee(
            typename = __typename!!,
            employeeFragment = employeeFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AssignedEmployee
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
    }

}
