/*
 * Reads and writes EmployeeData, whose single employees field is an array of objects handled by
 * TypenameWrapperAdapter2, each first buffered by obj(true).
 */
package app.graphql.adapter

import app.graphql.EmployeeWrapper
import app.graphql.EmployeeData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object EmployeesAdapter2 : Adapter<EmployeeData> {
    val RESPONSE_NAMES = singletonList2("employees")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeData {
        var employees: List<EmployeeWrapper>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each array element is buffered before TypenameWrapperAdapter2 sees it, so that
                // adapter may rewind within the element.
                0 -> employees = TypenameWrapperAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The list is copied into a new ArrayList. A missing employees field throws at !!.
        return EmployeeData(ArrayList(employees!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeData) {
        writer.name("employees")
        TypenameWrapperAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.employees as List<EmployeeWrapper>)
    }

}
