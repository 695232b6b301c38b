/*
 * Describes NotifyBuildingMutation. A location id and a user id are sent as variables, and the
 * server's notifyBuilding runs on them. NotifyBuildingAdapter reads the returned success and
 * message into NotifyBuildingData.
 */
package app.graphql

import app.graphql.adapter.NotifyBuildingAdapter
import app.graphql2.NotifyBuildingMutation as NotifyBuildingSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class NotifyBuildingMutation(
  public val locationId: String,
  public val userId: String,
) : Mutation<NotifyBuildingData> {
  public override fun id(): String =
      "9daa22f8bcfd9219bdc6ba87ebbea1edbf320eb90210011e5de7bce3864bc64a"

  public override fun name(): String = "NotifyBuildingMutation"

  public override fun document(): String =
      "mutation NotifyBuildingMutation(${'$'}locationId: ID!, ${'$'}userId: ID!) { notifyBuilding(locationId: ${'$'}locationId, userId: ${'$'}userId) { success message } }"

  public override fun adapter(): Adapter<NotifyBuildingData> = NotifyBuildingAdapter.obj(false)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Each name call must come just before its value, and each name must match a variable declared
    // in document().
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, userId)
  }

  /**
   * Root "data" field on the mutation type, built from the precompiled notifyBuilding selections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(NotifyBuildingSelections.fields).build()
}
