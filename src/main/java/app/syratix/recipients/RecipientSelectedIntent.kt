/*
 * Carries the recipient the user tapped in the results list.
 */
package app.syratix.recipients

import com.mireno.data.core.models.DeliveryRecipient

data class RecipientSelectedIntent(val recipient: DeliveryRecipient): RecipientSelectorIntent()
