/*
 * Holds timing and recipient data for one delivery scan; uid and startTime default to a fresh
 * random id and the creation time in milliseconds, durations to zero.
 */
package delivery.analytics

import app.resources.GeneralUtils

data class DeliveryScanAnalyticsJob(
    val uid: String = GeneralUtils.randomUuid(),
    val userEmail: String,
    var areaId: String,
    val startTime: Long = System.currentTimeMillis(),
    var captureDuration: Long = 0,
    var uploadDuration: Long = 0,
    var timeInQueue: Long = 0,
    var totalTime: Long = 0,
    var deliveryCreationMethod: String = "Manual",
    val recipientName: String? = null,
    val recipientEmployeeId: String? = null,
    var notes: String? = null
)
