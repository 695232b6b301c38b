/*
 * An action asking to mark the delivery as picked up, carrying a date that defaults to the moment
 * the intent is created.
 */
package app.delivery.detail

import java.util.Date

public data class MarkDeliveryAsPickedUpIntent(
    public val date: Date = Date()
) : DeliveryDetailActionType()
