/*
 * Converts the data of a createAnnouncement operation between JSON and CreateAnnouncementData, and
 * hands the nested announcement object to AnnouncementInputAdapter in both directions. Both
 * fromJson and toJson work on the fields of an object the caller has already opened, so neither
 * method begins or ends an object itself.
 */
package app.graphql.adapter

import app.graphql.CreateAnnouncement
import app.graphql.CreateAnnouncementData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Wraps the "createAnnouncement" result, which AnnouncementInputAdapter handles through the same obj(true)
 * call on both read and write.
 */
object CreateAnnouncementAdapter : Adapter<CreateAnnouncementData> {
  val RESPONSE_NAMES = singletonList2("createAnnouncement")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CreateAnnouncementData {
    var _createAnnouncement: CreateAnnouncement? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createAnnouncement =
          AnnouncementInputAdapter.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The !! throws if the response had no createAnnouncement field, so the field is required. If
    // the key repeats, the last value read is the one kept.
    return CreateAnnouncementData(_createAnnouncement!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateAnnouncementData,
  ) {
    writer.name("createAnnouncement")
    AnnouncementInputAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.createAnnouncement)
  }
}
