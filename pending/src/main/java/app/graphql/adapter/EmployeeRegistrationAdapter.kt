package app.graphql.adapter

import app.graphql.EmployeeRegistrationData
import app.graphql.EmployeeRegistrationData2
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Reads the required employeeRegistration object, using RegistrationDatesAdapter3 for the nested
 * fields.
 */
object EmployeeRegistrationAdapter: Adapter<EmployeeRegistrationData> {
    val RESPONSE_NAMES = "employeeRegistration".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeRegistrationData {
        var employeeRegistration: EmployeeRegistrationData2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If this key never appears, employeeRegistration!! throws NullPointerException
                // when the loop ends.
                0 -> employeeRegistration = Adapters.wrap(RegistrationDatesAdapter3, false).fromJson(reader, customScalarAdapters)
                else -> return EmployeeRegistrationData(employeeRegistration!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: EmployeeRegistrationData) {
        writer.name("employeeRegistration")
        // Uses the same wrapped adapter as read, so written output has the shape read expects.
        Adapters.wrap(RegistrationDatesAdapter3, false).toJson(writer, customScalarAdapters,
                value.employeeRegistration)
    }
}
