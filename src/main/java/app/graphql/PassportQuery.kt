/*
 * Defines the query that reads the current user's entries one page at a time. Each entry carries
 * its passport stamp images, photo, sign-in and sign-out times, user data fields and visitor name.
 * serializeVariables writes page and limit, and MeDataAdapter reads the reply into CurrentUserData
 * under the me selection.
 */
package app.graphql

import app.graphql.adapter.MeDataAdapter
import app.graphql2.meField
import app.schema.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query as ApolloQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PassportQuery(
  val page: Int,
  val limit: Int = 20,
) : ApolloQuery<CurrentUserData> {
  override fun id(): String = "306e41dfbe8e6f95fc3595c19d06d59feb827b304c588a9994761aa7c9e4d909"

  override fun name(): String = "PassportQuery"

  override fun document(): String =
      "query PassportQuery(\$page: Int!, \$limit: Int!) { me { id entries(page: \$page, limit: \$limit) { id passportStamp { large small } photoUrl signedInAt signedOutAt userData { field value } visitor { fullName } } } }"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type,
  ).selections(meField).build()

  override fun adapter(): Adapter<CurrentUserData> = MeDataAdapter.obj(false)

  /**
   * Both values are always sent, so a caller that gives only page still sends limit 20. For
   * example, page 2 with the default asks for entries(page: 2, limit: 20).
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, limit)
  }
}
