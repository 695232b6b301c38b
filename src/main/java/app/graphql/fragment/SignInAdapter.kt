/*
 * Converts a SignInEntry to and from JSON with three required fields. fromJson matches names by
 * position in FIELD_NAMES and builds signedInAt as a Date from the epoch milliseconds returned by
 * ComposeHelpers.readEpochMillis. toJson writes id and signedInVia through StringAdapter and
 * writes signedInAt as an Instant string, so 0 ms becomes 1970-01-01T00:00:00Z.
 */
package app.graphql.fragment

import app.navigation.ComposeHelpers
import app.collections.ListUtils
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignInAdapter : Adapter<SignInEntry> {
    val FIELD_NAMES = ListUtils.listOf("id","signedInAt","signedInVia")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInEntry {

        var id: String? = null
        var signedInAt: Date? = null
        var signedInVia: String? = null

        // Any name outside the three in FIELD_NAMES ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> signedInAt = Date(ComposeHelpers.readEpochMillis(reader))
                2 -> signedInVia = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws if its field never appeared, so a missing id, signedInAt or signedInVia
        // fails the read.
        return SignInEntry(id = id!!, signedInVia = signedInVia!!, signedInAt = signedInAt!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInEntry) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("signedInAt")
        writer.value(Instant.ofEpochMilli(value.signedInAt.time).toString())
        writer.name("signedInVia")
        StringAdapter.toJson(writer, customScalarAdapters, value.signedInVia)
    }
}
