/*
 * Passes a list of delivery areas into the scan flow as an intent.
 */
package app.delivery.scan

import com.mireno.data.legacy.models.DeliveryArea

data class InitArgumentsIntent(
    val deliveryAreaList: List<DeliveryArea>
) : DeliveryScanIntent()
