package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.AutoAssignmentSetting
import app.graphql.BookingHoursSetting
import app.graphql.BookingSetting
import app.graphql.CancelingSetting
import app.graphql.CheckingInSetting
import app.graphql.DeskReservations
import app.graphql.Editing
import app.graphql.PartialDayBookingSetting
import app.graphql.ViewState

/**
 * Holds nine required sections of desk reservation settings. Each is checked with !!, so a partial
 * response throws NullPointerException instead of building DeskReservations.
 */
object BookingSettingsAdapter : a_2<DeskReservations> {
  val FIELD_NAMES: List<String> = listOf("enabled", "autoAssignment", "partialDayBooking", "view",
      "booking", "bookingHours", "checkingIn", "editing", "canceling")

  override fun a(reader: d, customScalarAdapters: A_2): DeskReservations {
    var enabled: Boolean? = null
    var autoAssignment: AutoAssignmentSetting? = null
    var partialDayBooking: PartialDayBookingSetting? = null
    var view: ViewState? = null
    var booking: BookingSetting? = null
    var bookingHours: BookingHoursSetting? = null
    var checkingIn: CheckingInSetting? = null
    var editing: Editing? = null
    var canceling: CancelingSetting? = null
    while(true) {
      // Branch numbers follow the positions in FIELD_NAMES, so adding or reordering a name means
      // renumbering these branches.
      when(reader.U(FIELD_NAMES)) {
        0 -> enabled = c_2.f.a(reader, customScalarAdapters)
        // Each section has its own adapter, and the read and the write for a section must use the
        // same one.
        1 -> autoAssignment = c_2.c(EnabledStateAdapter2, false).a(reader,
            customScalarAdapters)
        2 -> partialDayBooking = c_2.c(EnabledStatusAdapter, false).a(reader,
            customScalarAdapters)
        3 -> view = c_2.c(EnabledDataAdapter, false).a(reader, customScalarAdapters)
        4 -> booking = c_2.c(EnabledSettingAdapter2, false).a(reader,
            customScalarAdapters)
        5 -> bookingHours = c_2.c(EnabledSettingAdapter3, false).a(reader,
            customScalarAdapters)
        6 -> checkingIn = c_2.c(EnabledAdapter4, false).a(reader,
            customScalarAdapters)
        7 -> editing = c_2.c(EnabledFlagAdapter15, false).a(reader,
            customScalarAdapters)
        8 -> canceling = c_2.c(CancelingSettingAdapter, false).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Missing keys surface here rather than in the loop, as NullPointerException on the first null
    // argument in order.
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

  override fun b(writer: e_2, customScalarAdapters: A_2,
      value: DeskReservations) {
    // Fields are written in FIELD_NAMES order, and each key string must match the name read above.
    writer.y("enabled")
    c_2.f.b(writer, customScalarAdapters, value.enabled)
    writer.y("autoAssignment")
    c_2.c(EnabledStateAdapter2, false).b(writer, customScalarAdapters,
        value.autoAssignment)
    writer.y("partialDayBooking")
    c_2.c(EnabledStatusAdapter, false).b(writer, customScalarAdapters,
        value.partialDayBooking)
    writer.y("view")
    c_2.c(EnabledDataAdapter, false).b(writer, customScalarAdapters, value.view)
    writer.y("booking")
    c_2.c(EnabledSettingAdapter2, false).b(writer, customScalarAdapters,
        value.booking)
    writer.y("bookingHours")
    c_2.c(EnabledSettingAdapter3, false).b(writer, customScalarAdapters,
        value.bookingHours)
    writer.y("checkingIn")
    c_2.c(EnabledAdapter4, false).b(writer, customScalarAdapters, value.checkingIn)
    writer.y("editing")
    c_2.c(EnabledFlagAdapter15, false).b(writer, customScalarAdapters, value.editing)
    writer.y("canceling")
    c_2.c(CancelingSettingAdapter, false).b(writer, customScalarAdapters, value.canceling)
  }
}
