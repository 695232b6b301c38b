package app.graphql.adapter

import app.graphql.MapsPointOfInterest
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Handles MapsPointOfInterest, whose only field is the required enabled flag.
 */
object SecondEnabledFlagAdapter : a_2<MapsPointOfInterest> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun a(reader: d, customScalarAdapters: A_2): MapsPointOfInterest {
        var _enabled: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _enabled = c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing enabled value throws NullPointerException and is not treated as false.
        return MapsPointOfInterest(enabled = _enabled!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: MapsPointOfInterest) {
        writer.y("enabled")
        c_2.f.b(writer, customScalarAdapters, value.enabled)
    }
}
