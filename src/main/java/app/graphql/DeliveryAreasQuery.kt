/*
 * Describes the query, with no variables, that fetches every location's id together with its
 * delivery areas. For each area it reads the add permission, name, status, pending delivery count
 * and signature requirement. The result type is LocationsData2, imported under the name
 * DeliveryAreasData. LocationsAdapter4 parses the response into it, using the delivery-area
 * selections as the compiled shape.
 */
package app.graphql

import app.graphql.selections.DeliveryAreaSelections
import app.graphql.adapter.LocationsAdapter4
import app.schema.Query
import app.graphql.LocationsData2 as DeliveryAreasData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query as ApolloQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class DeliveryAreasQuery : ApolloQuery<DeliveryAreasData> {
  override fun id(): String = "7e250c70a7f844808ff3d527ff6ece0dd4f2d9b34cda0f9ccbfeb07d06babea6"

  override fun name(): String = "DeliveryAreasQuery"

  override fun document(): String =
      "query DeliveryAreasQuery { locations { id deliveryAreas { __typename ...DeliveryAreaFragment } } }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type,
  ).selections(DeliveryAreaSelections.deliveryAreaFields).build()

  override fun adapter(): Adapter<DeliveryAreasData> = LocationsAdapter4.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  /**
   * With no variables there is no state to compare, so any two DeliveryAreasQuery instances are
   * equal and share one hash code taken from the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == DeliveryAreasQuery::class.java

  override fun hashCode(): Int = DeliveryAreasQuery::class.hashCode()
}
