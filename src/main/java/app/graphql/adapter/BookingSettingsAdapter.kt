/*
 * Reads and writes the desk reservation settings: one boolean switch plus eight nested setting
 * objects. Each nested object has its own adapter, wrapped with obj(false), which opens and closes
 * the nested JSON object around it. fromJson fills nullable locals in whatever order the keys
 * arrive and builds DeskReservations only after the loop, so key order in the response does not
 * matter. toJson emits the same nine keys in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.AutoAssignmentSetting
import app.graphql.BookingHoursSetting
import app.graphql.BookingSetting
import app.graphql.CancelingSetting
import app.graphql.CheckingInSetting
import app.graphql.DeskReservations
import app.graphql.Editing
import app.graphql.PartialDayBookingSetting
import app.graphql.ViewState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookingSettingsAdapter : Adapter<DeskReservations> {
  /**
   * The positions in this list are what selectName returns, so the when branches depend on this
   * order. Inserting a name shifts every later index, and the branches must be changed to match.
   */
  val FIELD_NAMES: List<String> = listOf("enabled", "autoAssignment", "partialDayBooking", "view",
      "booking", "bookingHours", "checkingIn", "editing", "canceling")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeskReservations {
    var enabled: Boolean? = null
    var autoAssignment: AutoAssignmentSetting? = null
    var partialDayBooking: PartialDayBookingSetting? = null
    var view: ViewState? = null
    var booking: BookingSetting? = null
    var bookingHours: BookingHoursSetting? = null
    var checkingIn: CheckingInSetting? = null
    var editing: Editing? = null
    var canceling: CancelingSetting? = null
    // The loop keeps reading until selectName yields something other than 0 to 8, which marks the
    // end of the fields this adapter reads.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> autoAssignment = EnabledStateAdapter2.obj(false).fromJson(reader,
            customScalarAdapters)
        2 -> partialDayBooking = EnabledStatusAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        3 -> view = EnabledDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
        4 -> booking = EnabledSettingAdapter2.obj(false).fromJson(reader,
            customScalarAdapters)
        5 -> bookingHours = EnabledSettingAdapter3.obj(false).fromJson(reader,
            customScalarAdapters)
        6 -> checkingIn = EnabledAdapter4.obj(false).fromJson(reader,
            customScalarAdapters)
        7 -> editing = EnabledFlagAdapter15.obj(false).fromJson(reader,
            customScalarAdapters)
        8 -> canceling = EnabledF4Adapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Every field is required. If any of the nine keys never appeared, or its nested adapter
    // produced null, that !! throws NullPointerException and the whole read fails instead of
    // returning partial settings.
    return DeskReservations(
      enabled = enabled!!,
      autoAssignment = autoAssignment!!,
      partialDayBooking = partialDayBooking!!,
      view = view!!,
      booking = booking!!,
      bookingHours = bookingHours!!,
      checkingIn = checkingIn!!,
      editing = editing!!,
      canceling = canceling!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeskReservations) {
    // Keys are written in FIELD_NAMES order, each through the same nested adapter that fromJson
    // uses for that key.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("autoAssignment")
    EnabledStateAdapter2.obj(false).toJson(writer, customScalarAdapters,
        value.autoAssignment)
    writer.name("partialDayBooking")
    EnabledStatusAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.partialDayBooking)
    writer.name("view")
    EnabledDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.view)
    writer.name("booking")
    EnabledSettingAdapter2.obj(false).toJson(writer, customScalarAdapters,
        value.booking)
    writer.name("bookingHours")
    EnabledSettingAdapter3.obj(false).toJson(writer, customScalarAdapters,
        value.bookingHours)
    writer.name("checkingIn")
    EnabledAdapter4.obj(false).toJson(writer, customScalarAdapters, value.checkingIn)
    writer.name("editing")
    EnabledFlagAdapter15.obj(false).toJson(writer, customScalarAdapters, value.editing)
    writer.name("canceling")
    EnabledF4Adapter.obj(false).toJson(writer, customScalarAdapters, value.canceling)
  }
}
