package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.EditSettings
import app.graphql.UserProfile

object EditableFlagAdapter : a_2<UserProfile> {
  val FIELD_NAMES: List<String> = listOf("enabled", "edit")

  override fun a(reader: d, customScalarAdapters: A_2):
      UserProfile {
    var enabled: Boolean? = null
    var edit: EditSettings? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> enabled = c_2.f.a(reader, customScalarAdapters)
        // "edit" gets an extra wrapper and no !! below, so UserProfile accepts a null edit while
        // "enabled" stays required.
        1 -> edit = c_2.b(c_2.c(NotificationSettingsAdapter2, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return UserProfile(
      enabled = enabled!!,
      edit = edit
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2,
      value: UserProfile) {
    writer.y("enabled")
    c_2.f.b(writer, customScalarAdapters, value.enabled)
    writer.y("edit")
    // Written with the same wrapped adapter as the read.
    c_2.b(c_2.c(NotificationSettingsAdapter2, false)).b(writer, customScalarAdapters,
        value.edit)
  }
}
