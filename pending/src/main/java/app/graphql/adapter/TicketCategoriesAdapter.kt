package app.graphql.adapter

import app.graphql.TicketCategories
import app.graphql.TicketCategory
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object TicketCategoriesAdapter : a_2<TicketCategories> {
    val RESPONSE_NAMES = listOf("ticketCategories")
    /**
     * Reads ticketCategories as a list in which each element is read through IdNameAdapter2.
     */
    override fun a(reader: d, customScalarAdapters: A_2): TicketCategories {
        var _ticketCategories: List<TicketCategory>? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _ticketCategories = c_2.a(c_2.c(IdNameAdapter2, false)).c(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent ticketCategories key leaves null, and the !! throws NullPointerException.
        return TicketCategories(ticketCategories = _ticketCategories!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: TicketCategories) {
        writer.y("ticketCategories")
        c_2.a(c_2.c(IdNameAdapter2, false)).e(writer, customScalarAdapters, value.ticketCategories)
    }
}
