/*
 * Wraps a chosen DeliveryRecipient as an intent for the scan screen.
 */
package app.delivery.scan

import com.mireno.data.core.models.DeliveryRecipient

data class DeliveryRecipientSelectedIntent(
    val recipient: DeliveryRecipient
) : DeliveryScanIntent()
