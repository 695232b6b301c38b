/*
 * Maps one visitor sign-in entry with seven fields to Entry3 and back. fromJson fills one local
 * variable per field as selectName finds the fields in any order, then enforces the required ones
 * while building the model. toJson writes the fields in RESPONSE_NAMES order. It uses nested
 * object adapters for passportStamp, userData and visitor, and DateAdapter for the two timestamps.
 */
package app.graphql.adapter

import app.date.DateAdapter
import app.graphql.Entry3
import app.graphql.PassportStamp
import app.graphql.Visitor3
import app.graphql.UserDatum
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object VisitorSessionAdapter: Adapter<Entry3> {
  /**
   * These positions are the indices 0 to 6 matched by the when in fromJson. Adding a field needs
   * both a list entry and a new branch.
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
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // passportStamp is an optional nested object. nullable() turns a JSON null into a null
        // value before the object adapter sees it.
        1 -> passportStamp =
            LargeSmallAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> photoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> signedInAt = DateAdapter.fromJson(reader, customScalarAdapters)
        // signedInAt uses DateAdapter directly and must be present. signedOutAt may be null, so it
        // goes through nullable().
        4 -> signedOutAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        // userData is an array of nested objects, read element by element by FieldValueAdapter.
        5 -> userData = FieldValueAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        6 -> visitor = FullNameAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The required fields id, signedInAt, userData and visitor throw at the !! when missing.
    // passportStamp, photoUrl and signedOutAt stay null if absent. userData is copied into a new
    // ArrayList.
    return Entry3(
      id = id!!,
      passportStamp = passportStamp,
      photoUrl = photoUrl,
      signedInAt = signedInAt!!,
      signedOutAt = signedOutAt,
      userData = ArrayList(userData!!),
      visitor = visitor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Entry3
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("passportStamp")
    LargeSmallAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.passportStamp)
    writer.name("photoUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.photoUrl)
    writer.name("signedInAt")
    DateAdapter.toJson(writer, customScalarAdapters, value.signedInAt)
    writer.name("signedOutAt")
    // A null signedOutAt is written as JSON null rather than being left out.
    DateAdapter.nullable().toJson(writer, customScalarAdapters, value.signedOutAt)
    writer.name("userData")
    FieldValueAdapter.obj().list().toJson(writer, customScalarAdapters,
        (value.userData as List<UserDatum>))
    writer.name("visitor")
    FullNameAdapter.obj().toJson(writer, customScalarAdapters, value.visitor)
  }
}
