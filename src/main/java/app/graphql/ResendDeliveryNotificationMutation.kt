/*
 * Describes ResendDeliveryNotification. One delivery id is sent, and the server re-sends that
 * delivery's notification and returns the delivery. ResendDeliveryNotificationAdapter decodes the
 * reply into ResendDeliveryNotificationData.
 */
package app.graphql

import app.graphql.adapter.ResendDeliveryNotificationAdapter
import app.graphql2.DeliverySelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Fragment

public data class ResendDeliveryNotificationMutation(
  public val id: String,
) : Mutation<ResendDeliveryNotificationData> {
  public override fun id(): String =
      "de168e1755c6030df7871ac614a4297f6b81a93f61059e1678d607cb25724ece"

  public override fun name(): String = "ResendDeliveryNotification"

  /**
   * DeliveryFragment uses CarrierFragment and DeliveryAreaFragment, so all three definitions
   * travel in the text. The recipient's formattedName is aliased to name, so responses carry it
   * under name.
   */
  public override fun document(): String =
      "mutation ResendDeliveryNotification(${'$'}id: ID!) { resendDeliveryNotification(id: ${'$'}id) { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"

  /**
   * obj(false) wraps the adapter as an object adapter without buffering its fields.
   */
  public override fun adapter(): Adapter<ResendDeliveryNotificationData> =
      ResendDeliveryNotificationAdapter.obj(false)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }

  /**
   * Root "data" field on the mutation type, built from the precompiled resendDeliveryNotification
   * selections, which need to match the fields requested in document().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(DeliverySelections.resendDeliveryNotificationFields).build()
}
