package app.graphql.adapter

import app.graphql.CreateWorkplaceGroup
import app.graphql.CreateWorkplaceGroupData

object CreateWorkplaceGroupAdapter : D.a_2<CreateWorkplaceGroupData> {
  val RESPONSE_NAMES = listOf("createWorkplaceGroup")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): CreateWorkplaceGroupData {
    var createWorkplaceGroup: CreateWorkplaceGroup? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        // Any result other than 0 ends the loop.
        0 -> createWorkplaceGroup = D.c_2.c(TypedPayloadAdapter2, true).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // createWorkplaceGroup must be present: if the loop ends before index 0 matched, the !! throws
    // NullPointerException.
    return CreateWorkplaceGroupData(
        createWorkplaceGroup = createWorkplaceGroup!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: CreateWorkplaceGroupData) {
    writer.y("createWorkplaceGroup")
    D.c_2.c(TypedPayloadAdapter2, true).b(writer, customScalarAdapters, value.createWorkplaceGroup)
  }
}
