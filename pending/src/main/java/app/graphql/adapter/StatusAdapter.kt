package app.graphql.adapter

import app.graphql.ApprovalStatus2

object StatusAdapter : D.a_2<ApprovalStatus2> {
  val RESPONSE_NAMES = listOf("status")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): ApprovalStatus2 {
    var status: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> status = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // status is required and kept as a raw String; a missing field makes the !! throw
    // NullPointerException.
    return ApprovalStatus2(
        status = status!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: ApprovalStatus2) {
    writer.y("status")
    D.c_2.a.b(writer, customScalarAdapters, value.status)
  }
}
