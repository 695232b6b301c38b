/*
 * Builds the RemoveFavorite mutation, which unmarks one employee as a favorite and reads back only
 * a success flag. Its one variable goes out through serializeVariables, and adapter() decodes the
 * reply into UnmarkEmployeeAsFavoriteData.
 */
package app.graphql

import app.graphql.adapter.UnmarkFavoriteEmployeeAdapter
import app.graphql2.UnmarkEmployeeAsFavoriteMutation
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal data class RemoveFavoriteMutation(
  val employeeId: String
) : Mutation<UnmarkEmployeeAsFavoriteData> {
  /**
   * The employeeId variable is forwarded as the targetEmployeeId argument, so callers pass the
   * employee being unmarked.
   */
  override fun document(): String =
      "mutation RemoveFavorite(\$employeeId: ID!) { unmarkEmployeeAsFavorite(targetEmployeeId: \$employeeId) { success } }"

  override fun name(): String = "RemoveFavorite"

  override fun id(): String = "3f27b485e8b2e09a29f32d17a4f79ac5703024c96b3922f20852bb86892473d1"

  override fun adapter(): Adapter<UnmarkEmployeeAsFavoriteData> = UnmarkFavoriteEmployeeAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
    .selections(UnmarkEmployeeAsFavoriteMutation.operations)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("employeeId")
    // The ID scalar is sent as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, employeeId)
  }
}
