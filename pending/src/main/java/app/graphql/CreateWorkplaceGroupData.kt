package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateWorkplaceGroupData(
  val createWorkplaceGroup: CreateWorkplaceGroup
) : Mutation.Data {
  /**
   * Logs print this under the bare label Data, so the field name tells it apart.
   */
  override fun toString(): String = "Data(createWorkplaceGroup=${createWorkplaceGroup})"
}
