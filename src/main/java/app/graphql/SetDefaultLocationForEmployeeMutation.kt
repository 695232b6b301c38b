/*
 * Describes the mutation that sets an employee's default location and reads back that location's
 * id and name. serializeVariables always writes employeeId and writes locationId only when
 * present. equals, hashCode and toString are written by hand over both properties because this is
 * not a data class.
 */
package app.graphql

import app.graphql.adapter.SetDefaultLocationAdapter
import app.graphql2.DefaultLocationSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class SetDefaultLocationForEmployeeMutation(
    val locationId: Optional<String?>,
    val employeeId: String,
) : Mutation<SetDefaultLocationForEmployeeData> {
    override fun name(): String {
        return "SetDefaultLocationForEmployeeMutation"
    }

    override fun document(): String {
        // $locationId is a nullable ID, so the document accepts both an omitted key and an
        // explicit null.
        return "mutation SetDefaultLocationForEmployeeMutation(\$employeeId: ID!, \$locationId: ID) { setDefaultLocationForEmployee(employeeId: \$employeeId, locationId: \$locationId) { defaultLocation { id name } } }"
    }

    override fun id(): String {
        return "98d251a0b96c9e891607059c7197b764b30a410fc849cbbaf5819385a129acb4"
    }

    override fun adapter(): Adapter<SetDefaultLocationForEmployeeData> {
        return SetDefaultLocationAdapter.obj(false)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type).selections(DefaultLocationSelections.setDefaultLocationForEmployeeFields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("employeeId")
        StringAdapter.toJson(writer, customScalarAdapters, employeeId)
        // locationId is sent only when it is a Optional.Present. Otherwise the key is absent from the
        // variables.
        if (locationId is Optional.Present) {
            writer.name("locationId")
            // present() unwraps the value, so Optional.Present(null) writes "locationId": null
            // instead of dropping the key.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, locationId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SetDefaultLocationForEmployeeMutation) {
            return false
        }
        // Optional compares by its wrapped value, so Present("a") equals another Present("a") but
        // not Optional.Absent.
        return employeeId == other.employeeId && locationId == other.locationId
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the multiplier 31 over the same fields equals compares; for
        // example, equal employeeId and locationId always give the same result.
        return employeeId.hashCode() * 31 + locationId.hashCode()
    }

    override fun toString(): String {
        return "SetDefaultLocationForEmployeeMutation(employeeId=$employeeId, locationId=$locationId)"
    }
}
