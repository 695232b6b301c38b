package app.graphql.adapter

import app.graphql.CreateResult
import app.graphql.VisitorCallInitiationFromMobile2

object EnabledAndCreateAdapter : D.a_2<VisitorCallInitiationFromMobile2> {
  /**
   * This order fixes the branch indexes: 0 is enabled, 1 is create.
   */
  val RESPONSE_NAMES = listOf("enabled", "create")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): VisitorCallInitiationFromMobile2 {
    var enabled: Boolean? = null
    var create: CreateResult? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        1 -> create = D.c_2.b(D.c_2.c(EnabledReasonAdapter2, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only enabled is required, and its !! throws NullPointerException if it is missing; create
    // may stay null.
    return VisitorCallInitiationFromMobile2(
        enabled = enabled!!,
        create = create
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: VisitorCallInitiationFromMobile2) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
    writer.y("create")
    D.c_2.b(D.c_2.c(EnabledReasonAdapter2, false)).b(writer, customScalarAdapters, value.create)
  }
}
