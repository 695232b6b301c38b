package app.graphql.adapter

import app.graphql.TicketCategory
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Handles one TicketCategory, for which both id and name are required strings.
 */
object IdNameAdapter2 : a_2<TicketCategory> {
    val RESPONSE_NAMES = listOf("id", "name")
    override fun a(reader: d, customScalarAdapters: A_2): TicketCategory {
        var _id: String? = null
        var _name: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _id = c_2.a.a(reader, customScalarAdapters)
                1 ->
                    _name = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field missing leaves its variable null and throws NullPointerException. This
        // fails the whole ticketCategories list it belongs to.
        return TicketCategory(id = _id!!, name = _name!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: TicketCategory) {
        writer.y("id")
        c_2.a.b(writer, customScalarAdapters, value.id)
        writer.y("name")
        c_2.a.b(writer, customScalarAdapters, value.name)
    }
}
