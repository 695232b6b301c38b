/*
 * Lists the actions the recipient dialog sends to its view model. Load and InitArgument come from
 * setup, Cancel from onCancel, and the rest from clicks.
 */
package app.delivery.recipient

import com.mireno.data.core.models.DeliveryRecipient

sealed class DeliveryRecipientAction {
    object Load : DeliveryRecipientAction()
    /**
     * Either value may be null when the matching fragment argument is absent.
     */
    data class InitArgument(val recipient: DeliveryRecipient?, val notes: String?) : DeliveryRecipientAction()
    object Dismiss : DeliveryRecipientAction()
    object Notes : DeliveryRecipientAction()
    object SelectRecipient : DeliveryRecipientAction()
    object Confirm : DeliveryRecipientAction()
    object Cancel : DeliveryRecipientAction()
}
