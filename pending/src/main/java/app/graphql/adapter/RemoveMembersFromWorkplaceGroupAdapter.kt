package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.RemoveMembersFromWorkplaceGroup
import app.graphql.RemoveMembersFromWorkplaceGroupData

/**
 * Wraps the top-level "removeMembersFromWorkplaceGroup" field and hands its contents to
 * RemoveMembersResultAdapter for both reading and writing.
 */
object RemoveMembersFromWorkplaceGroupAdapter : a_2<RemoveMembersFromWorkplaceGroupData> {
  val FIELD_NAMES: List<String> = listOf("removeMembersFromWorkplaceGroup")

  override fun a(reader: d, customScalarAdapters: A_2):
      RemoveMembersFromWorkplaceGroupData {
    var removeMembersFromWorkplaceGroup: RemoveMembersFromWorkplaceGroup? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> removeMembersFromWorkplaceGroup =
            c_2.c(RemoveMembersResultAdapter, true).a(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // A response without the field throws NullPointerException here instead of building partial
    // data.
    return RemoveMembersFromWorkplaceGroupData(
      removeMembersFromWorkplaceGroup = removeMembersFromWorkplaceGroup!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    value: RemoveMembersFromWorkplaceGroupData
  ) {
    writer.y("removeMembersFromWorkplaceGroup")
    c_2.c(RemoveMembersResultAdapter, true).b(writer, customScalarAdapters,
        value.removeMembersFromWorkplaceGroup)
  }
}
