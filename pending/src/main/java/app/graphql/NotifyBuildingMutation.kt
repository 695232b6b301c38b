package app.graphql

import app.graphql.adapter.NotifyBuildingAdapter
import app.graphql2.NotifyBuildingSelections
import app.schema.MutationType

/**
 * Both ids are required ID! variables; the reply carries only success and message.
 */
public data class NotifyBuildingMutation(
  public val locationId: String,
  public val userId: String,
) : D.P_2<NotifyBuildingData> {
  public override fun id(): String =
      "9daa22f8bcfd9219bdc6ba87ebbea1edbf320eb90210011e5de7bce3864bc64a"

  public override fun name(): String = "NotifyBuildingMutation"

  public override fun b(): String =
      "mutation NotifyBuildingMutation(${'$'}locationId: ID!, ${'$'}userId: ID!) { notifyBuilding(locationId: ${'$'}locationId, userId: ${'$'}userId) { success message } }"

  public override fun a(): D.S_2<NotifyBuildingData> = D.c_2.c(NotifyBuildingAdapter, false)

  public override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    // Keys are written with the same names as the declared variables, locationId and userId.
    writer.y("locationId")
    D.c_2.a.b(writer, customScalarAdapters, locationId)
    writer.y("userId")
    D.c_2.a.b(writer, customScalarAdapters, userId)
  }

  public override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    emptyList(),
    emptyList(),
    NotifyBuildingSelections.fields
  )
}
