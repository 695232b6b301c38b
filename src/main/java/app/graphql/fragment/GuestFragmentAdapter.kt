package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuestFragmentAdapter : Adapter<Employee4> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employee4 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so EmployeeDetailsAdapter reads the same object from its start, since the loop
        // above has already passed its fields.
        reader.rewind()

        val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)
        // A missing __typename throws here.
        return Employee4(
            typename!!,
            employeeFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Employee4) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Throws if employeeFragment is null, so an Employee4 without it cannot be written.
        EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment!!)
    }
}
