/*
 * Carries possibly null delivery notes text as a scan intent.
 */
package app.delivery.scan

data class DeliveryNotesChangedIntent(
    val notes: String?
) : DeliveryScanIntent()
