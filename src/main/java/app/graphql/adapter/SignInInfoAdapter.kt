/*
 * Converts a sign-in entry between JSON and Entry2; the entry holds an id, a sign-in time and how
 * the sign-in happened. Reading takes the time through readEpochMillis and wraps it in a
 * java.util.Date. Writing turns that Date into an Instant string, so the two directions use
 * different code for the timestamp.
 */
package app.graphql.adapter

import app.graphql.Entry2
import app.navigation.ComposeHelpers.readEpochMillis
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignInInfoAdapter : Adapter<Entry2> {
  val FIELD_NAMES: List<String> = listOf("id", "signedInAt", "signedInVia")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry2 {
    var entryId: String? = null
    var signedInAt: Date? = null
    var signedInVia: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> entryId = StringAdapter.fromJson(reader, customScalarAdapters)
        // The long from readEpochMillis is used as milliseconds since the epoch, which is what the
        // Date constructor expects.
        1 -> signedInAt = Date(readEpochMillis(reader))
        2 -> signedInVia = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, and any missing key makes its !! throw NullPointerException.
    return Entry2(
      id = entryId!!,
      signedInAt = signedInAt!!,
      signedInVia = signedInVia!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entry2) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // For example, a Date whose time is 1500 is written with seconds ending in 01.500Z.
    // Instant.toString prints the fraction only when it is not zero.
    writer.name("signedInAt")
    // Written as an ISO-8601 instant
    StringAdapter.toJson(writer, customScalarAdapters,
        Instant.ofEpochMilli(value.signedInAt.time).toString())
    writer.name("signedInVia")
    StringAdapter.toJson(writer, customScalarAdapters, value.signedInVia)
  }
}
