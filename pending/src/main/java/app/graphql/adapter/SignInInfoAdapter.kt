package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.Entry2
import app.json.readEpochMillis
import java.time.Instant
import java.util.Date

object SignInInfoAdapter : a_2<Entry2> {
  /**
   * The JSON key "id" maps to the entryId property, so renaming the property leaves the key
   * unchanged.
   */
  val FIELD_NAMES: List<String> = listOf("id", "signedInAt", "signedInVia")

  override fun a(reader: d, customScalarAdapters: A_2): Entry2 {
    var entryId: String? = null
    var signedInAt: Date? = null
    var signedInVia: String? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> entryId = c_2.a.a(reader, customScalarAdapters)
        1 -> signedInAt = Date(readEpochMillis(reader))
        2 -> signedInVia = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, and any missing key throws NullPointerException.
    return Entry2(
      entryId = entryId!!,
      signedInAt = signedInAt!!,
      signedInVia = signedInVia!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2, value: Entry2) {
    writer.y("id")
    c_2.a.b(writer, customScalarAdapters, value.entryId)
    writer.y("signedInAt")
    // Written as an ISO-8601 instant
    c_2.a.b(writer, customScalarAdapters,
        Instant.ofEpochMilli(value.signedInAt.time).toString())
    writer.y("signedInVia")
    c_2.a.b(writer, customScalarAdapters, value.signedInVia)
  }
}
