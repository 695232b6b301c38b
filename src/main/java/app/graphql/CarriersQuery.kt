/*
 * Describes the Carriers query for the Apollo runtime. It has no variables. It supplies the query
 * text, its fixed id and name, the compiled selection tree for the response, and the adapter that
 * builds CarriersData from that response. Since there is no variable state, any two CarriersQuery
 * instances count as the same query.
 */
package app.graphql

import app.graphql.adapter.CarriersAdapter
import app.graphql2.CarriersQuery as CarriersSelections
import app.schema.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query as ApolloQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CarriersQuery : ApolloQuery<CarriersData> {
  override fun id(): String = "3473c7a8b9a30f524c78f3db141bc5f932d13cf2408294df0442f7f384ef51a8"

  override fun name(): String = "Carriers"

  override fun document(): String =
      "query Carriers { carriers { __typename ...CarrierFragment } }  fragment CarrierFragment on Carrier { id name }"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type,
  ).selections(CarriersSelections.carriersFields).build()

  override fun adapter(): Adapter<CarriersData> = CarriersAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  /**
   * Equality depends only on the exact runtime class, so a subclass instance never equals a plain
   * CarriersQuery. hashCode stays consistent with this by using the class's own hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == CarriersQuery::class.java

  override fun hashCode(): Int = CarriersQuery::class.hashCode()
}
