package app.graphql.adapter

import app.graphql.CreateOutcome2
import app.graphql.EmployeeCallInitiationFromMobile2

object CreateToggleAdapter : D.a_2<EmployeeCallInitiationFromMobile2> {
  val RESPONSE_NAMES = listOf("enabled", "create")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      EmployeeCallInitiationFromMobile2 {
    // "enabled" is required and fails at the !! if missing; "create" is left null when absent and
    // passed through as is.
    var enabled: Boolean? = null
    var create: CreateOutcome2? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        1 -> create = D.c_2.b(D.c_2.c(EnabledReasonAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return EmployeeCallInitiationFromMobile2(
        enabled = enabled!!, create = create
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: EmployeeCallInitiationFromMobile2,
  ) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
    // The "create" key is written even when value.create is null, so the written object always
    // carries both names.
    writer.y("create")
    D.c_2.b(D.c_2.c(EnabledReasonAdapter, false)).b(writer, customScalarAdapters, value.create)
  }
}
