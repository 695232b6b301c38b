/*
 * Wraps a newly added DeliveryRecipient as a scan screen intent.
 */
package app.delivery.scan

import com.mireno.data.core.models.DeliveryRecipient

data class RecipientAddedIntent(
    val recipient: DeliveryRecipient
) : DeliveryScanIntent()
