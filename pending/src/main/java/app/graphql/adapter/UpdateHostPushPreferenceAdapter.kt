package app.graphql.adapter

import app.graphql.UpdateHostPushPreference
import app.graphql.UpdateHostPushPreferenceData

object UpdateHostPushPreferenceAdapter : D.a_2<UpdateHostPushPreferenceData> {
  val RESPONSE_NAMES = listOf("updateHostPushPreference")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): UpdateHostPushPreferenceData {
    var updateHostPushPreference: UpdateHostPushPreference? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        // Built with the same adapter and false flag as in b, keeping read and write paired.
        0 -> updateHostPushPreference = D.c_2.c(PushPreferenceAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // updateHostPushPreference is required; a response lacking it makes the !! throw
    // NullPointerException.
    return UpdateHostPushPreferenceData(
        updateHostPushPreference = updateHostPushPreference!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: UpdateHostPushPreferenceData) {
    writer.y("updateHostPushPreference")
    D.c_2.c(PushPreferenceAdapter, false).b(writer, customScalarAdapters, value.updateHostPushPreference)
  }
}
