/*
 * Maps a SignInInvite JSON object carrying a type name, id, sign-in time, flow name and optional
 * desk. fromJson loops over selectName, stores each recognised field by its index in FIELD_NAMES,
 * and builds the result once no further name matches; toJson writes the same five keys in list
 * order. The desk goes through TypenamedDeskAdapter wrapped by obj(true), which buffers the nested
 * object, and by nullable(), so a JSON null becomes a null desk.
 */
package app.graphql.adapter

import app.graphql.Desk2
import app.graphql.SignInInvite
import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeskSessionAdapter : Adapter<SignInInvite> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInInvite {
    var typeName: String? = null
    var inviteId: String? = null
    var signedInAt: Date? = null
    var flowName: String? = null
    var desk: Desk2? = null

    // Any result outside 0 to 4 ends the object; every field except desk must have been seen by
    // then, or its !! throws.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> inviteId = StringAdapter.fromJson(reader, customScalarAdapters)
        // The number returned by ComposeHelpers.readLong is taken by the Date constructor as
        // milliseconds since the Unix epoch.
        2 -> signedInAt = Date(ComposeHelpers.readLong(reader))
        3 -> flowName = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> desk = TypenamedDeskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> return SignInInvite(__typename = typeName!!, id = inviteId!!, signedInAt =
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
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("signedInAt")
    // Written as an ISO-8601 instant string built from the Date's epoch milliseconds, e.g. 0
    // becomes 1970-01-01T00:00:00Z.
    writer.value(Instant.ofEpochMilli(value.signedInAt.time).toString())
    writer.name("flowName")
    StringAdapter.toJson(writer, customScalarAdapters, value.flowName)
    writer.name("desk")
    TypenamedDeskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.desk)
  }

  /**
   * The when branches in fromJson depend on these positions, so the order must stay in step with
   * them.
   */
  val FIELD_NAMES: List<String> = listOf("__typename", "id", "signedInAt", "flowName", "desk")
}
