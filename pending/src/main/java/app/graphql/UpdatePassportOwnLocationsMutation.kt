package app.graphql

import D.A_2
import D.P_2
import D.S_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.UpdatePassportOwnLocationsAdapter
import app.graphql.selections.UpdatePassportOwnLocationsSelections
import app.schema.MutationType
import di.C_2

/**
 * The only variable of the mutation, so two instances with the same value are equal.
 */
data class UpdatePassportOwnLocationsMutation(
    val value: Boolean,
) : P_2 {
    override fun id(): String = "603b8e150b5a465d75cc0a060c0fed30551993486f46a699a4bcf3d020969861"

    override fun name(): String = "UpdatePassportOwnLocationsMutation"

    override fun b(): String = "mutation UpdatePassportOwnLocationsMutation(\$value: Boolean!) { updatePassportOwnLocations(value: \$value) { id } }"

    override fun d(
        writer: e_2,
        customScalarAdapters: A_2,
    ) {
        // The key written here must match the $value variable declared in the query text of b().
        writer.y("value")
        c_2.f.b(writer, customScalarAdapters, value)
    }

    override fun a(): S_2 = c_2.c(UpdatePassportOwnLocationsAdapter, false)

    override fun c(): r_2 = r_2("data", MutationType.type, null, C_2.s, C_2.s, UpdatePassportOwnLocationsSelections.operations)
}
