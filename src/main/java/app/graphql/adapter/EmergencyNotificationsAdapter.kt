/*
 * Converts an emergency-notifications settings object between JSON and EmergencyNotifications. It
 * holds a required "enabled" boolean and two required nested objects, one for employees and one
 * for visitors, each read and written through its own unbuffered object adapter. fromJson accepts
 * the three fields in whatever order the reader reaches them and builds the value only after the
 * loop; toJson writes them in the order of responseNames.
 */
package app.graphql.adapter

import app.graphql.adapter.EnabledFlagAdapter as EnabledFlagAdapter16
import app.graphql.EmergencyNotifications
import app.graphql.EmergencyNotificationsForEmployees
import app.graphql.EmergencyNotificationsForVisitors
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmergencyNotificationsAdapter : Adapter<EmergencyNotifications> {
  /**
   * Indices 0, 1 and 2 in this list match the when branches in fromJson.
   */
  private val responseNames = listOf("enabled", "emergencyNotificationsForEmployees", "emergencyNotificationsForVisitors")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): EmergencyNotifications {
    var enabled: Boolean? = null
    var emergencyNotificationsForEmployees: EmergencyNotificationsForEmployees? = null
    var emergencyNotificationsForVisitors: EmergencyNotificationsForVisitors? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> emergencyNotificationsForEmployees = EnabledFlagAdapter16.obj(false).fromJson(reader, customScalarAdapters)
        2 -> emergencyNotificationsForVisitors = EnabledAdapter6.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field makes its !! throw NullPointerException; for example, an object with only
    // "enabled": true fails on the employees field.
    return EmergencyNotifications(
      enabled = enabled!!,
      emergencyNotificationsForEmployees = emergencyNotificationsForEmployees!!,
      emergencyNotificationsForVisitors = emergencyNotificationsForVisitors!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmergencyNotifications,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("emergencyNotificationsForEmployees")
    // No nullable() wrapper is used, so each nested object is always written as an object with
    // braces from obj(false).
    EnabledFlagAdapter16.obj(false).toJson(writer, customScalarAdapters, value.emergencyNotificationsForEmployees)
    writer.name("emergencyNotificationsForVisitors")
    EnabledAdapter6.obj(false).toJson(writer, customScalarAdapters, value.emergencyNotificationsForVisitors)
  }
}
