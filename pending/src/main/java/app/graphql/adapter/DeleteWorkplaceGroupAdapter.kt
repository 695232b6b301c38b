package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.DeleteWorkplaceGroupData
import app.graphql.DeleteWorkplaceGroupResult

/**
 * Wraps the required "deleteWorkplaceGroup" result and hands its contents to
 * MessageSuccessResultAdapter.
 */
object DeleteWorkplaceGroupAdapter : a_2<DeleteWorkplaceGroupData> {
  val FIELD_NAMES: List<String> = listOf("deleteWorkplaceGroup")

  override fun a(reader: d, customScalarAdapters: A_2):
      DeleteWorkplaceGroupData {
    var deleteWorkplaceGroup: DeleteWorkplaceGroupResult? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> deleteWorkplaceGroup =
            c_2.c(MessageSuccessResultAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return DeleteWorkplaceGroupData(
      deleteWorkplaceGroup = deleteWorkplaceGroup!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    value: DeleteWorkplaceGroupData
  ) {
    writer.y("deleteWorkplaceGroup")
    // Reading and writing both pass false here, and the two calls must stay in step.
    c_2.c(MessageSuccessResultAdapter, false).b(writer, customScalarAdapters,
        value.deleteWorkplaceGroup)
  }
}
