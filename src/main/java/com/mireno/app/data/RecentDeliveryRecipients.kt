/*
 * A JSON-mapped wrapper holding a list of recent delivery recipients.
 */
package com.mireno.app.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentDeliveryRecipients(
    val recipients: List<DeliveryRecipient>
)
