/*
 * Converts the Communications settings object between JSON and its Kotlin type, covering two
 * booleans and six nested objects. Each nested object goes to its own adapter, wrapped with
 * obj(false) so it is read straight from the stream. fromJson collects fields in any order into
 * local nullables and builds the result only after the loop ends, while toJson writes every field
 * in one fixed order.
 */
package app.graphql.adapter

import app.graphql.Communications
import app.graphql.EmergencyNotifications
import app.graphql.EmployeeGroups
import app.graphql.MessageLog
import app.graphql.NotificationChannels
import app.graphql.Takeovers
import app.graphql.Templates
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object NotificationSettingsAdapter : Adapter<Communications> {
  /**
   * The position of each name is the index that selectName returns and the when branches below
   * match on, so adding or reordering names must keep the branches in step.
   */
  private val RESPONSE_NAMES = listOf(
      "enabled",
      "emergencyNotifications",
      "employeeGroups",
      "create",
      "messageLog",
      "templates",
      "notificationChannels",
      "takeovers"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Communications {
    var enabled: Boolean? = null
    var emergencyNotifications: EmergencyNotifications? = null
    var employeeGroups: EmployeeGroups? = null
    var create: Boolean? = null
    var messageLog: MessageLog? = null
    var templates: Templates? = null
    var notificationChannels: NotificationChannels? = null
    var takeovers: Takeovers? = null
    while (true) {
      // Keys may arrive in any order; a key seen twice keeps its last value, and any index outside
      // the list breaks the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> emergencyNotifications = EmergencyNotificationsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // employeeGroups goes through ToggleAdapter, so its shape is defined there rather than
        // here.
        2 -> employeeGroups = ToggleAdapter.obj(false).fromJson(reader, customScalarAdapters)
        3 -> create = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> messageLog = EnabledFlagAdapter6.obj(false).fromJson(reader, customScalarAdapters)
        5 -> templates = EnabledFlagAdapter9.obj(false).fromJson(reader, customScalarAdapters)
        6 -> notificationChannels = EnabledChannelsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        7 -> takeovers = EnabledAdapter5.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All eight fields are required: if any key is missing or null, its !! throws and no partial
    // Communications is returned.
    return Communications(
        enabled = enabled!!,
        emergencyNotifications = emergencyNotifications!!,
        employeeGroups = employeeGroups!!,
        create = create!!,
        messageLog = messageLog!!,
        templates = templates!!,
        notificationChannels = notificationChannels!!,
        takeovers = takeovers!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Communications
  ) {
    // Writes all eight fields in this fixed order even though the reader accepts any order;
    // beginning and ending the enclosing object is left to the caller.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("emergencyNotifications")
    EmergencyNotificationsAdapter.obj(false).toJson(writer, customScalarAdapters, value.emergencyNotifications)
    writer.name("employeeGroups")
    ToggleAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeGroups)
    writer.name("create")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.create)
    writer.name("messageLog")
    EnabledFlagAdapter6.obj(false).toJson(writer, customScalarAdapters, value.messageLog)
    writer.name("templates")
    EnabledFlagAdapter9.obj(false).toJson(writer, customScalarAdapters, value.templates)
    writer.name("notificationChannels")
    EnabledChannelsAdapter.obj(false).toJson(writer, customScalarAdapters, value.notificationChannels)
    writer.name("takeovers")
    EnabledAdapter5.obj(false).toJson(writer, customScalarAdapters, value.takeovers)
  }
}
