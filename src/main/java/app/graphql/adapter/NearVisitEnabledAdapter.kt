/*
 * Reads and writes the boolean "enabled" flag of NearVisitRegistration, the object
 * OfficeFeaturesAdapter stores under "nearVisitRegistration".
 */
package app.graphql.adapter

import app.graphql.NearVisitRegistration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NearVisitEnabledAdapter : Adapter<NearVisitRegistration> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearVisitRegistration {
        var _enabled: Boolean? = null
        // Reading continues while selectName returns 0; a repeated "enabled" key keeps only its
        // last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The flag is required: without it, !! throws NullPointerException.
        return NearVisitRegistration(_enabled!!)
    }

    /**
     * Writes the pair inside an object the caller has already begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearVisitRegistration) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
