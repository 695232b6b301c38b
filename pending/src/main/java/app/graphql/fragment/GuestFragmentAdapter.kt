package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object GuestFragmentAdapter : Adapter<Employee4> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employee4 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so EmployeeDetailsAdapter reads the same object from its start, since the loop
        // above has already passed its fields.
        reader.rewind()

        val employeeFragment = EmployeeDetailsAdapter.readEmployeeDetails(reader, customScalarAdapters)
        // A missing __typename throws here.
        return Employee4(
            typename!!,
            employeeFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Employee4) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Throws if employeeFragment is null, so an Employee4 without it cannot be written.
        EmployeeDetailsAdapter.writeEmployeeDetails(writer, customScalarAdapters, value.employeeFragment!!)
    }
}
