package app.graphql.adapter

import app.graphql.NearVisitRegistration
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Handles NearVisitRegistration, whose only field is the required enabled flag.
 */
object NearVisitEnabledAdapter : a_2<NearVisitRegistration> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun a(reader: d, customScalarAdapters: A_2): NearVisitRegistration {
        var _enabled: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _enabled = c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing enabled value throws here and is not treated as false.
        return NearVisitRegistration(enabled = _enabled!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: NearVisitRegistration) {
        writer.y("enabled")
        c_2.f.b(writer, customScalarAdapters, value.enabled)
    }
}
