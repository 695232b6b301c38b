package app.graphql.adapter

import app.graphql.CurrentUserData
import app.graphql.MeEntries
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Wraps the me field as MeEntries, and EntriesGroupAdapter reads the nested object.
 */
object MeDataAdapter : a_2<CurrentUserData> {
    val RESPONSE_NAMES = listOf("me")
    override fun a(reader: d, customScalarAdapters: A_2): CurrentUserData {
        var _me: MeEntries? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _me = c_2.c(EntriesGroupAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when me is absent, so the data cannot be built without the
        // current user.
        return CurrentUserData(me = _me!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: CurrentUserData) {
        writer.y("me")
        c_2.c(EntriesGroupAdapter, false).b(writer, customScalarAdapters, value.me)
    }
}
