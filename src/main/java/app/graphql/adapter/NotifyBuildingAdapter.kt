/*
 * Wraps the notifyBuilding result into NotifyBuildingData, delegating the nested payload object to
 * BuildingNotificationAdapter through the unbuffered obj() wrapper on both read and write.
 */
package app.graphql.adapter

import app.graphql.NotifyBuildingData
import app.graphql.NotifyBuildingPayload
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NotifyBuildingAdapter : Adapter<NotifyBuildingData> {
  val RESPONSE_NAMES = singletonList2("notifyBuilding")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NotifyBuildingData {
    var _notifyBuilding: NotifyBuildingPayload? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _notifyBuilding =
          BuildingNotificationAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The payload field is required. If notifyBuilding never appears before the loop ends, !!
    // throws rather than yielding an empty result.
    return NotifyBuildingData(_notifyBuilding!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotifyBuildingData,
  ) {
    writer.name("notifyBuilding")
    // obj() opens and closes the nested object, so this writes "notifyBuilding" with its object as
    // one member of the enclosing object.
    BuildingNotificationAdapter.obj().toJson(writer, customScalarAdapters, value.notifyBuilding)
  }
}
