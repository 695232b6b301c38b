/*
 * Reads and writes a NearVisitRegistrationToggle held as a one-field JSON object with a required
 * enabled boolean. The caller is expected to have opened the object before fromJson runs and to
 * close it afterwards. A missing enabled key leaves the local null, so construction throws at
 * enabled!!.
 */
package app.graphql.adapter

import app.graphql.NearVisitRegistrationToggle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledSwitchAdapter: Adapter<NearVisitRegistrationToggle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearVisitRegistrationToggle {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NearVisitRegistrationToggle(
            enabled!!
        )
    }

    /**
     * Writes only the enabled pair, without opening an object, so the caller must wrap this call
     * in braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearVisitRegistrationToggle) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
