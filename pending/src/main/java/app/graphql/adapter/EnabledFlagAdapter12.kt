package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.DeliveryNotifications

/**
 * Maps an object with a single required "enabled" field onto DeliveryNotifications.
 */
object EnabledFlagAdapter12 : a_2<DeliveryNotifications> {
  val FIELD_NAMES: List<String> = listOf("enabled")

  override fun a(reader: d, customScalarAdapters: A_2): DeliveryNotifications {
    var enabled: Boolean? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> enabled = c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the "enabled" key is missing, the variable stays null and !! throws NullPointerException.
    return DeliveryNotifications(
      enabled = enabled!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2,
      value: DeliveryNotifications) {
    writer.y("enabled")
    c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
