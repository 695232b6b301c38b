/*
 * Event carrying the recipient and notes from the arguments; either one may be null.
 */
package app.scan.deliverynotes

import com.mireno.data.core.models.DeliveryRecipient

data class InitArguments(val recipient: DeliveryRecipient?, val notes: String?) : DeliveryNotesEvent()
