/*
 * Builds the Apollo compiled selection tree that describes the addDelivery mutation's arguments
 * and response shape. addDeliveryField is the root: it binds six mutation arguments to operation
 * variables and selects deliverySelections beneath it. deliverySelections in turn pulls in the
 * Delivery fragment fields from DeliveryFields.packageFields. Nothing here runs a request; the
 * lists are built once, when the object is first accessed.
 */
package app.graphql2

import app.collections.ListUtils
import app.core4.TypeAdapters
import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection

// CompiledSelection sets for the addDelivery mutation.
object DeliverySelections2 {
 /**
  * __typename is selected beside the inline Delivery fragment so the response parser can check the
  * returned type against the fragment's type condition before it reads the packageFields.
  */
 val deliverySelections = ListUtils.listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("Delivery", singletonList2("Delivery")).selections(DeliveryFields.packageFields).build()
 )
 /**
  * Keep this below deliverySelections, because object properties initialise top to bottom.
  * CompiledArgument and variable names differ: carrier takes $carrierID, deliveryArea takes
  * $deliveryAreaID, recipient takes $recipientEmployeeID.
  */
 val addDeliveryField = singletonList2(
  CompiledField.Builder("addDelivery", TypeAdapters.notNull(DeliveryType.type)).arguments(ListUtils.listOf(
    CompiledArgument.Builder("carrier", CompiledVariable("carrierID")).build(),
    CompiledArgument.Builder("deliveryArea", CompiledVariable("deliveryAreaID")).build(),
    CompiledArgument.Builder("notes", CompiledVariable("notes")).build(),
    CompiledArgument.Builder("recipient", CompiledVariable("recipientEmployeeID")).build(),
    CompiledArgument.Builder("skipRecipientNotification", CompiledVariable("skipRecipientNotification")).build(),
    CompiledArgument.Builder("trackingNumber", CompiledVariable("trackingNumber")).build()
  )).selections(deliverySelections).build())
}
