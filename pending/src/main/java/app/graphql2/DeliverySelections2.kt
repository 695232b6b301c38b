package app.graphql2

import app.collections.EmptyList
import app.collections.ListUtils
import app.core4.TypeAdapters
import app.fetch.Argument
import app.fetch.ArgumentVariable
import app.fetch.InlineFragment
import app.fetch.RootField
import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.util2.singletonList2

// Selection sets for the addDelivery mutation.
object DeliverySelections2 {
 /**
  * __typename is selected beside the fragment so the response can be checked for the Delivery
  * type; packageFields are read only when it matches.
  */
 val deliverySelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("Delivery",singletonList2("Delivery"),EmptyList.INSTANCE,DeliveryFields.packageFields)
 )
 /**
  * Keep this below deliverySelections, because object properties initialise top to bottom.
  * Argument and variable names differ: carrier takes $carrierID, deliveryArea takes
  * $deliveryAreaID, recipient takes $recipientEmployeeID.
  */
 val addDeliveryField = singletonList2(
  RootField("addDelivery",TypeAdapters.notNull(DeliveryType.type),null,EmptyList.INSTANCE,ListUtils.listOf(
    Argument("carrier",ArgumentVariable("carrierID")),
    Argument("deliveryArea",ArgumentVariable("deliveryAreaID")),
    Argument("notes",ArgumentVariable("notes")),
    Argument("recipient",ArgumentVariable("recipientEmployeeID")),
    Argument("skipRecipientNotification",ArgumentVariable("skipRecipientNotification")),
    Argument("trackingNumber",ArgumentVariable("trackingNumber"))
  ),deliverySelections
 ))
}
