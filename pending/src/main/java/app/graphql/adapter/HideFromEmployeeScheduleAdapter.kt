package app.graphql.adapter

import app.graphql.UpdateEmployeeSchedulePreference

object HideFromEmployeeScheduleAdapter : D.a_2<UpdateEmployeeSchedulePreference> {
  val RESPONSE_NAMES = listOf("hideFromEmployeeSchedule")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): UpdateEmployeeSchedulePreference {
    var hideFromEmployeeSchedule: Boolean? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> hideFromEmployeeSchedule = D.c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // hideFromEmployeeSchedule is required; a response without it makes the !! throw
    // NullPointerException rather than default to false.
    return UpdateEmployeeSchedulePreference(
        hideFromEmployeeSchedule = hideFromEmployeeSchedule!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: UpdateEmployeeSchedulePreference) {
    writer.y("hideFromEmployeeSchedule")
    D.c_2.f.b(writer, customScalarAdapters, value.hideFromEmployeeSchedule)
  }
}
