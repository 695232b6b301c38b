package app.graphql.adapter

import app.graphql.Me2
import app.graphql.MeQueryData
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Wraps the me field as Me2, and InvitesAdapter reads the nested object.
 */
object MeWrapperAdapter : a_2<MeQueryData> {
    val RESPONSE_NAMES = listOf("me")
    override fun a(reader: d, customScalarAdapters: A_2): MeQueryData {
        var _me: Me2? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _me = c_2.c(InvitesAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when me is absent, so this query result cannot be built
        // without it.
        return MeQueryData(me = _me!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: MeQueryData) {
        writer.y("me")
        c_2.c(InvitesAdapter, false).b(writer, customScalarAdapters, value.me)
    }
}
