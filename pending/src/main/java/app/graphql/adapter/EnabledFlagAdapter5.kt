package app.graphql.adapter

import app.graphql.Maps
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Handles Maps, which has a single required enabled flag.
 */
object EnabledFlagAdapter5 : a_2<Maps> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun a(reader: d, customScalarAdapters: A_2): Maps {
        var _enabled: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _enabled = c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent flag throws NullPointerException here instead of defaulting to false.
        return Maps(enabled = _enabled!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: Maps) {
        writer.y("enabled")
        c_2.f.b(writer, customScalarAdapters, value.enabled)
    }
}
