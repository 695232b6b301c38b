package app.graphql

import D.A_2
import D.S_2
import D.a0
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.TicketCategoriesAdapter
import app.graphql2.TicketCategoriesSelections

/**
 * Being a data class, equality follows locationId alone.
 */
data class TicketCategoriesQuery (val locationId: String) : a0 {
    override fun a(): S_2 = c_2.c(TicketCategoriesAdapter, false)

    override fun id() = "ba63dfdfe0e937bea370539271d9a80a5eaeedcae3fe559e51c343f6e634e6af"

    override fun name() = "TicketCategories"

    override fun b(): String = "query TicketCategories(\$locationId: ID!) { ticketCategories(locationId: \$locationId) { id name } }"

    override fun c(): r_2 {
        val type = app.schema.Query.type
        val selections = TicketCategoriesSelections.rootSelections
        return r_2(
            "data",
            app.schema.Query.type,
            null,
            listOf(),
            listOf(),
            selections
        )
    }

    /**
     * The key must match $locationId in b(); a mismatch leaves the declared ID! variable unset.
     */
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("locationId")
        c_2.a.b(writer, customScalarAdapters, locationId)
    }
}
