/*
 * Wraps the employeeRegistration field. RegistrationDatesAdapter3, through obj(false), parses and
 * writes the nested object, and the result is boxed in EmployeeRegistrationData.
 */
package app.graphql.adapter

import app.graphql.EmployeeRegistrationData
import app.graphql.EmployeeRegistrationData2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EmployeeRegistrationAdapter: Adapter<EmployeeRegistrationData> {
    val RESPONSE_NAMES = "employeeRegistration".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeRegistrationData {
        var employeeRegistration: EmployeeRegistrationData2? = null

        // A response without employeeRegistration leaves the variable null. The !! on return then
        // throws NullPointerException instead of producing an empty wrapper.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> employeeRegistration = RegistrationDatesAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                else -> return EmployeeRegistrationData(employeeRegistration!!)
            }
        }
    }

    /**
     * Emits a single field into an object the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: EmployeeRegistrationData) {
        writer.name("employeeRegistration")
        RegistrationDatesAdapter3.obj(false).toJson(writer, customScalarAdapters,
                value.employeeRegistration)
    }
}
