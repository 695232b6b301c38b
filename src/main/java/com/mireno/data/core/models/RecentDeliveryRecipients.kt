/*
 * Wraps a list of delivery recipients in one JSON object.
 */
package com.mireno.data.core.models

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class RecentDeliveryRecipients(
    val recipients: List<DeliveryRecipient>
)
