package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Employee2
import app.graphql.EmployeeData
import app.util2.singletonList2

public object EmployeesAdapter : Adapter<EmployeeData> {
    val RESPONSE_NAMES = singletonList2("employees")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeData {
        var employees: List<Employee2>? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> employees = Adapters.a(Adapters.c(TypenameWrapperAdapter, true)).c(reader, customScalarAdapters)
                else -> break
            }
        }
        // employees must be present. An empty list is accepted, but a missing field throws
        // NullPointerException.
        return EmployeeData(employees!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeData) {
        writer.y("employees")
        Adapters.a(Adapters.c(TypenameWrapperAdapter, true)).e(writer, customScalarAdapters, value.employees)
    }

}
