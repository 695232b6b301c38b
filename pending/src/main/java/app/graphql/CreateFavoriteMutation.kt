package app.graphql

import app.graphql.adapter.MarkEmployeeAsFavoriteAdapter
import app.graphql2.MarkEmployeeAsFavoriteMutation
import app.schema.MutationType

public data class CreateFavoriteMutation(
  public val employeeId: String,
) : D.P_2<CreateFavoriteData> {
  public override fun id(): String =
      "f585cde83f9a8f515b950b1e8a61ae3df92a36e0563e91590e36da9f309b58e2"

  public override fun name(): String = "CreateFavorite"

  /**
   * The server argument is targetEmployeeId, but d() must keep writing "employeeId" to match the
   * declared variable. Only id comes back.
   */
  public override fun b(): String =
      "mutation CreateFavorite(${'$'}employeeId: ID!) { markEmployeeAsFavorite(targetEmployeeId: ${'$'}employeeId) { id } }"

  public override fun a(): D.S_2<CreateFavoriteData> =
      D.c_2.c(MarkEmployeeAsFavoriteAdapter, false)

  public override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    writer.y("employeeId")
    D.c_2.a.b(writer, customScalarAdapters, employeeId)
  }

  public override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    emptyList(),
    emptyList(),
    MarkEmployeeAsFavoriteMutation.fields
  )
}
