package app.graphql

import app.graphql.adapter.SetDefaultLocationAdapter
import app.graphql2.DefaultLocationSelections
import app.schema.MutationType

/**
 * A plain class, so equals, hashCode and toString below are hand-written and must cover employeeId
 * and locationId.
 */
class SetDefaultLocationForEmployeeMutation(
    val locationId: T5.y3_2<String?>,
    val employeeId: String,
) : D.P_2 {
    override fun name(): String {
        return "SetDefaultLocationForEmployeeMutation"
    }

    override fun b(): String {
        return "mutation SetDefaultLocationForEmployeeMutation(\$employeeId: ID!, \$locationId: ID) { setDefaultLocationForEmployee(employeeId: \$employeeId, locationId: \$locationId) { defaultLocation { id name } } }"
    }

    override fun id(): String {
        return "98d251a0b96c9e891607059c7197b764b30a410fc849cbbaf5819385a129acb4"
    }

    override fun a(): D.S_2 {
        return D.c_2.c(SetDefaultLocationAdapter, false)
    }

    override fun c(): D.r_2 {
        return D.r_2(
            "data",
            MutationType.type,
            null,
            emptyList(),
            emptyList(),
            DefaultLocationSelections.setDefaultLocationForEmployeeFields
        )
    }

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("employeeId")
        D.c_2.a.b(writer, customScalarAdapters, employeeId)
        // locationId is sent only when it is a D.X_2. Otherwise the key is absent from the
        // variables.
        if (locationId is D.X_2<*>) {
            writer.y("locationId")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, locationId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SetDefaultLocationForEmployeeMutation) {
            return false
        }
        return employeeId == other.employeeId && locationId == other.locationId
    }

    /**
     * Uses the same two fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        return employeeId.hashCode() * 31 + locationId.hashCode()
    }

    override fun toString(): String {
        return "SetDefaultLocationForEmployeeMutation(employeeId=$employeeId, locationId=$locationId)"
    }
}
