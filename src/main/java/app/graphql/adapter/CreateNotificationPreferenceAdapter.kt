/*
 * Maps the data wrapper of a createNotificationPreference response to and from JSON. Its single
 * nested object is handled by TypedCompositeAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateNotificationPreferenceData
import app.graphql.CreateNotificationPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object CreateNotificationPreferenceAdapter: Adapter<CreateNotificationPreferenceData> {
  public val RESPONSE_NAMES: List<String> = listOf("createNotificationPreference")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNotificationPreferenceData
      {
    var createNotificationPreference: CreateNotificationPreference? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole nested object before TypedCompositeAdapter sees it, so that
        // adapter can rewind the reader. Rewind is only supported on a buffered reader.
        0 -> createNotificationPreference = TypedCompositeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is required. A missing key or an explicit JSON null makes the !! throw a
    // NullPointerException.
    return CreateNotificationPreferenceData(
      createNotificationPreference = createNotificationPreference!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateNotificationPreferenceData
  ) {
    writer.name("createNotificationPreference")
    // This uses the same wrapper as fromJson, so the written nested object is framed with begin
    // and end markers.
    TypedCompositeAdapter.obj(true).toJson(writer, customScalarAdapters, value.createNotificationPreference)
  }
}
