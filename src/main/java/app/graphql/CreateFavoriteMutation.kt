/*
 * Describes the CreateFavorite mutation. One employee id is sent as the variable, and the server's
 * markEmployeeAsFavorite runs on that target. MarkEmployeeAsFavoriteAdapter reads the returned id
 * into MarkEmployeeAsFavoriteData.
 */
package app.graphql

import app.graphql.adapter.MarkEmployeeAsFavoriteAdapter
import app.graphql2.MarkEmployeeAsFavoriteMutation
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class CreateFavoriteMutation(
  public val employeeId: String,
) : Mutation<MarkEmployeeAsFavoriteData> {
  public override fun id(): String =
      "f585cde83f9a8f515b950b1e8a61ae3df92a36e0563e91590e36da9f309b58e2"

  public override fun name(): String = "CreateFavorite"

  /**
   * Only the id of the result is selected, and the Kotlin property employeeId reaches the server
   * as targetEmployeeId.
   */
  public override fun document(): String =
      "mutation CreateFavorite(${'$'}employeeId: ID!) { markEmployeeAsFavorite(targetEmployeeId: ${'$'}employeeId) { id } }"

  /**
   * obj(false) wraps the adapter as an object adapter without buffering its fields.
   */
  public override fun adapter(): Adapter<MarkEmployeeAsFavoriteData> =
      MarkEmployeeAsFavoriteAdapter.obj(false)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("employeeId")
    StringAdapter.toJson(writer, customScalarAdapters, employeeId)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(MarkEmployeeAsFavoriteMutation.fields).build()
}
