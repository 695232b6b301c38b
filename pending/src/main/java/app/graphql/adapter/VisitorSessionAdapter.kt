package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.date.DateAdapter
import app.graphql.Entry3
import app.graphql.PassportStamp
import app.graphql.Visitor3
import app.json.JsonReader
import app.json.JsonWriter
import java.util.Date

public object VisitorSessionAdapter: Adapter<Entry3> {
  /**
   * Indexes in this list are the branch numbers in fromJson, so reordering or inserting a name
   * means renumbering the when branches.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "passportStamp",
    "photoUrl",
    "signedInAt",
    "signedOutAt",
    "userData",
    "visitor",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry3 {
    var id: String? = null
    var passportStamp: PassportStamp? = null
    var photoUrl: String? = null
    var signedInAt: Date? = null
    var signedOutAt: Date? = null
    var userData: List<Any?>? = null
    var visitor: Visitor3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> passportStamp =
            Adapters.typed<PassportStamp>(LargeSmallAdapter).nullable().fromJson(reader,
            customScalarAdapters)
        2 -> photoUrl = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> signedInAt = DateAdapter.fromJson(reader, customScalarAdapters)
        4 -> signedOutAt = Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)
        // The list itself is required, but its elements are typed Any? and may be null.
        5 -> userData = Adapters.list(Adapters.typed<Any?>(FieldValueAdapter)).fromJson(reader,
            customScalarAdapters)
        6 -> visitor = Adapters.typed(FullNameAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, signedInAt, userData and visitor must be present and non-null or the assertion throws;
    // passportStamp, photoUrl and signedOutAt stay null when absent.
    return Entry3(
      id = id!!,
      passportStamp = passportStamp,
      photoUrl = photoUrl,
      signedInAt = signedInAt!!,
      signedOutAt = signedOutAt,
      userData = userData!!,
      visitor = visitor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Entry3
  ) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("passportStamp")
    Adapters.typed<PassportStamp>(LargeSmallAdapter).nullable().toJson(writer, customScalarAdapters,
        value.passportStamp)
    writer.name("photoUrl")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.photoUrl)
    writer.name("signedInAt")
    DateAdapter.toJson(writer, customScalarAdapters, value.signedInAt)
    writer.name("signedOutAt")
    Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, value.signedOutAt)
    writer.name("userData")
    Adapters.list(Adapters.typed<Any?>(FieldValueAdapter)).toJson(writer, customScalarAdapters,
        value.userData)
    writer.name("visitor")
    Adapters.typed(FullNameAdapter).toJson(writer, customScalarAdapters, value.visitor)
  }
}
