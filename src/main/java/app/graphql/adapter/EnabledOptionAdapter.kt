/*
 * Converts a TouchlessSignIn2 to and from a JSON object with one required enabled boolean. Reading
 * starts inside an object the caller has opened, and a response without the enabled key fails at
 * enabled!! with a NullPointerException. Writing emits the single name/value pair and leaves the
 * braces to whoever wraps this adapter.
 */
package app.graphql.adapter

import app.graphql.TouchlessSignIn2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledOptionAdapter: Adapter<TouchlessSignIn2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TouchlessSignIn2 {
        var enabled: Boolean? = null

        // Keys other than enabled do not match any branch. Once selectName reports no further
        // listed key, the loop stops.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TouchlessSignIn2(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TouchlessSignIn2) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
