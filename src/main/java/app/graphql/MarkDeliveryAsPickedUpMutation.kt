/*
 * Builds the MarkDeliveryAsPickedUp mutation, which sends a delivery id and a pickup time and gets
 * back the updated delivery. The delivery is read through DeliveryFragment, which nests
 * CarrierFragment and DeliveryAreaFragment. MarkDeliveryAsPickedUpDataAdapter parses the reply
 * into MarkDeliveryAsPickedUpData.
 */
package app.graphql

import app.graphql.adapter.MarkDeliveryAsPickedUpDataAdapter
import app.graphql2.MarkDeliveryAsPickedUpMutation as MarkDeliveryAsPickedUpSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.time.Instant
import java.util.Date

data class MarkDeliveryAsPickedUpMutation(
  val id: String,
  val pickedUpAt: Date,
) : Mutation<MarkDeliveryAsPickedUpData> {
  /**
   * This is the operation's fixed id. It is separate from the id property, which holds the
   * delivery id sent as a variable.
   */
  override fun id(): String = "9cf7889e762bcce1395a3e372fad3ce7e7e0a36ba0778d724314e0c0b1293f91"

  override fun document(): String =
      "mutation MarkDeliveryAsPickedUp(${'$'}id: ID!, ${'$'}pickedUpAt: DateTime!) { markDeliveryAsPickedUp(id: ${'$'}id, pickedUpAt: ${'$'}pickedUpAt) { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"

  override fun name(): String = "MarkDeliveryAsPickedUp"

  override fun adapter(): Adapter<MarkDeliveryAsPickedUpData> =
      MarkDeliveryAsPickedUpDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
  .selections(MarkDeliveryAsPickedUpSelections.markDeliveryAsPickedUpFields)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables are written in the order id, then pickedUpAt. The keys match the $id and
    // $pickedUpAt names in document().
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    // pickedUpAt is converted from epoch milliseconds. For example, a Date at 0 ms is sent as
    // 1970-01-01T00:00:00Z, with no fractional part when the milliseconds make whole seconds.
    writer.name("pickedUpAt")
    // DateTime values are sent as ISO-8601 instants
    writer.value(Instant.ofEpochMilli(pickedUpAt.time).toString())
  }
}
