package app.graphql

import app.graphql.adapter.EndTakeoverAdapter
import app.schema.MutationType
import selections.EndTakeOverSelections

internal data class EndTakeOverMutation(val endAt: T5.y3_2, val id: String) :
    D.P_2 {
    // endAt is always left out of the variables
    constructor(id: String) : this(D.W_2.a, id)
    override fun a(): D.S_2 = D.c_2.c(EndTakeoverAdapter, false)
    override fun b(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME
    override fun c(): D.r_2 =
        D.r_2("data", MutationType.type, null, emptyList(), emptyList(), EndTakeOverSelections.root)
    /**
     * id is always written, while endAt is written only when it is a D.X_2. The document declares
     * endAt as a nullable DateTime and id as ID!.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        if (endAt is D.X_2) {
            writer.y("endAt")
            // endAt goes through the C.a_2.a adapter, not the Instant string formatting that
            // EditInviteMutation uses for its DateTime.
            D.c_2.d(D.c_2.b(C.a_2.a)).d(writer, customScalarAdapters, endAt)
        }
        writer.y("id")
        D.c_2.a.b(writer, customScalarAdapters, id)
    }

    companion object {
        const val OPERATION_ID: String =
            "b45cd038a31bc9d18d5aec6a9c7330d3121a662ac068871abb9219d2b00aaf8f"

        const val OPERATION_NAME: String = "EndTakeOverMutation"

        val OPERATION_DOCUMENT: String =
            "mutation EndTakeOverMutation(\$endAt: DateTime, \$id: ID!) { endTakeover(endAt: \$endAt, id: \$id) { id } }"
    }
}
