/*
 * Reads and writes a sign-in record, Entry5, with an id, the time of sign-in and the means of
 * sign-in. The time is read as a number of epoch milliseconds and written as an instant string.
 */
package app.graphql.adapter

import app.graphql.Entry5
import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignInRecordAdapter : Adapter<Entry5> {
    private val RESPONSE_NAMES = listOf("id", "signedInAt", "signedInVia")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry5 {
        var id: String? = null
        var signedInAt: Date? = null
        var signedInVia: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // ComposeHelpers.readLong supplies the long passed to Date, which treats it as
                    // milliseconds since the epoch; for example, 1000 becomes one second after
                    // 1970-01-01T00:00:00Z.
                    signedInAt = Date(ComposeHelpers.readLong(reader))
                }
                2 -> signedInVia = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Named arguments make the order here independent of the constructor's, and if any of the
        // three keys is missing, its !! throws.
        return Entry5(
            id = id!!,
            signedInVia = signedInVia!!,
            signedInAt = signedInAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entry5) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("signedInAt")
        // Written as an ISO-8601 instant string
        writer.value(Instant.ofEpochMilli(value.signedInAt.time).toString())
        writer.name("signedInVia")
        StringAdapter.toJson(writer, customScalarAdapters, value.signedInVia)
    }
}
