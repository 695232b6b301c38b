package app.graphql

data class CreateWorkplaceGroupData(
  val createWorkplaceGroup: CreateWorkplaceGroup
) : D.O {
  /**
   * Logs print this under the bare label Data, so the field name tells it apart.
   */
  override fun toString(): String = "Data(createWorkplaceGroup=${createWorkplaceGroup})"
}
