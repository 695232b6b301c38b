package app.graphql.adapter

import D.Adapter
import D.CustomScalarAdapters
import D.obj
import H.JsonReader
import H.JsonWriter
import app.graphql.NotifyBuildingData
import app.graphql.NotifyBuildingPayload
import app.util2.singletonList2

/**
 * Holds the single required "notifyBuilding" result, which BuildingNotificationAdapter reads and
 * writes.
 */
object NotifyBuildingAdapter : Adapter<NotifyBuildingData> {
  val RESPONSE_NAMES = singletonList2("notifyBuilding")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NotifyBuildingData {
    var _notifyBuilding: NotifyBuildingPayload? = null
    while (true) {
      // Index 0 is "notifyBuilding", and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _notifyBuilding =
          BuildingNotificationAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // Throws when "notifyBuilding" never appeared in the object.
    return NotifyBuildingData(_notifyBuilding!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotifyBuildingData,
  ) {
    writer.name("notifyBuilding")
    BuildingNotificationAdapter.obj().toJson(writer, customScalarAdapters, value.notifyBuilding)
  }
}
