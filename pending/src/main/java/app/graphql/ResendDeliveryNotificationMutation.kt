package app.graphql

import app.graphql.adapter.ResendDeliveryNotificationAdapter
import app.graphql2.DeliverySelections
import app.schema.MutationType

/**
 * Resends the notification for one delivery and reads the delivery back through DeliveryFragment.
 */
public data class ResendDeliveryNotificationMutation(
  public val id: String,
) : D.P_2<ResendDeliveryNotificationData> {
  public override fun id(): String =
      "de168e1755c6030df7871ac614a4297f6b81a93f61059e1678d607cb25724ece"

  public override fun name(): String = "ResendDeliveryNotification"

  /**
   * Fragment definitions travel inline; DeliveryFragment spreads CarrierFragment and
   * DeliveryAreaFragment, so all three must stay. The recipient's name is aliased from
   * formattedName.
   */
  public override fun b(): String =
      "mutation ResendDeliveryNotification(${'$'}id: ID!) { resendDeliveryNotification(id: ${'$'}id) { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"

  public override fun a(): D.S_2<ResendDeliveryNotificationData> =
      D.c_2.c(ResendDeliveryNotificationAdapter, false)

  public override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    writer.y("id")
    D.c_2.a.b(writer, customScalarAdapters, id)
  }

  public override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    emptyList(),
    emptyList(),
    DeliverySelections.resendDeliveryNotificationFields
  )
}
