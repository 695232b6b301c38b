package app.graphql

import app.graphql.adapter.DeleteDeliveryAdapter
import app.graphql.selections.DeleteDeliveryMutationSelections
import app.schema.MutationType

/**
 * Deletes one delivery by id; the response selects only the deleted id.
 */
data class DeleteDeliveryMutation(val id: String) : D.P_2 {
    override fun b(): String =
        "mutation DeleteDeliveryMutation(\$id: ID!) { deleteDelivery(id: \$id) { id } }"

    override fun name(): String = "DeleteDeliveryMutation"

    override fun id(): String = "419e23d5dabae5fbe25ee9e648ec9c4525f01781ae8acd251f0137aa339b43a6"

    override fun a(): D.S_2 = D.c_2.c(DeleteDeliveryAdapter, false)

    override fun d(
        writer: H.e_2,
        customScalarAdapters: D.A_2
    ) {
        // The key must match the \$id variable declared in the operation text.
        writer.y("id")
        D.c_2.a.b(writer, customScalarAdapters, id)
    }

    /**
     * The root selection is read against the mutation type, not Query.
     */
    override fun c(): D.r_2 = D.r_2(
        "data",
        MutationType.type,
        null,
        emptyList(),
        emptyList(),
        DeleteDeliveryMutationSelections.root
    )
}
