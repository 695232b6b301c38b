package app.graphql.adapter

import app.graphql.Desk2
import app.graphql.SignInInvite
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import A2.ComposeHelpers
import java.time.Instant
import java.util.Date

object DeskSessionAdapter : Adapter<SignInInvite> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInInvite {
    var typeName: String? = null
    var inviteId: String? = null
    var signedInAt: Date? = null
    var flowName: String? = null
    var desk: Desk2? = null

    // The JSON key id fills inviteId and __typename fills typeName. Only desk may be absent.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> inviteId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // The long read here is taken as epoch milliseconds by Date.
        2 -> signedInAt = Date(ComposeHelpers.readLong(reader))
        3 -> flowName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // desk may be JSON null. Otherwise TypenamedDeskAdapter reads the object twice, using
        // rewind.
        4 -> desk = Adapters.nullable(Adapters.obj(TypenamedDeskAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> return SignInInvite(typeName = typeName!!, inviteId = inviteId!!, signedInAt =
            signedInAt!!, flowName = flowName!!, desk = desk)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignInInvite,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.inviteId)
    writer.name("signedInAt")
    // Written as ISO-8601 text in UTC, not as the number fromJson reads. For example, 1500 ms ends
    // in 00:00:01.500Z.
    writer.value(Instant.ofEpochMilli(value.signedInAt.time).toString())
    writer.name("flowName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.flowName)
    writer.name("desk")
    Adapters.nullable(Adapters.obj(TypenamedDeskAdapter,
        true)).toJson(writer, customScalarAdapters, value.desk)
  }

  val FIELD_NAMES: List<String> = listOf("__typename", "id", "signedInAt", "flowName", "desk")
}
