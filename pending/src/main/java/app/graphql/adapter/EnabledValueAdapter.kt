package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.UnderMaintenance

/**
 * Builds UnderMaintenance from one required "enabled" field, the same way the delivery adapter
 * does.
 */
object EnabledValueAdapter : a_2<UnderMaintenance> {
  val FIELD_NAMES: List<String> = listOf("enabled")

  override fun a(reader: d, customScalarAdapters: A_2): UnderMaintenance {
    var enabled: Boolean? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> enabled = c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "enabled" is missing, !! throws NullPointerException instead of defaulting to false.
    return UnderMaintenance(
      enabled = enabled!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2,
      value: UnderMaintenance) {
    writer.y("enabled")
    c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
