package com.mireno.app.ui.screens.profile.activities.checkinattemptslog

import app.activities.CheckInAttemptsLogEvent
import app.activities.CheckInAttemptsLogState
import app.activities.CheckInAttemptsLogStatus
import app.activities.RefreshEvent
import app.core4.requireValue
import checkin.CheckInAttemptLogEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles one event: each reads the signed-in user's attempts from the log table again and
 * emits them as LOADED_LOG (REFRESH first for a pull to refresh, LOADING otherwise).
 */
internal suspend fun CheckInAttemptsLogViewModel.sendEvent(event: CheckInAttemptsLogEvent) {
    val current = attempts.requireValue()
    internalState.emit(
        if (event is RefreshEvent) current.copy(type = CheckInAttemptsLogStatus.REFRESH, isRefreshing = true)
        else current.copy(type = CheckInAttemptsLogStatus.LOADING)
    )
    val userId = userManager.currentUser?.id ?: error("User is not found.")
    val log = withContext(Dispatchers.IO) { readAttempts(userId) }
    internalState.emit(
        CheckInAttemptsLogState(CheckInAttemptsLogStatus.LOADED_LOG, log, isRefreshing = false)
    )
}

/**
 * The user's rows of `check_in_attempt_log_table`, newest first. The result column has no type
 * converter in this database (Converters holds only dates), so it is not read back.
 */
private fun CheckInAttemptsLogViewModel.readAttempts(userId: String): List<CheckInAttemptLogEntity> =
    envoyDatabase.query(
        "SELECT * FROM check_in_attempt_log_table WHERE userId = ? ORDER BY date DESC",
        arrayOf<Any?>(userId.toIntOrNull() ?: userId)
    ).use { cursor ->
        val id = cursor.getColumnIndexOrThrow("id")
        val user = cursor.getColumnIndexOrThrow("userId")
        val location = cursor.getColumnIndexOrThrow("locationId")
        val locationName = cursor.getColumnIndexOrThrow("location")
        val date = cursor.getColumnIndexOrThrow("date")
        buildList {
            while (cursor.moveToNext()) {
                add(
                    CheckInAttemptLogEntity(
                        id = cursor.getInt(id),
                        userId = if (cursor.isNull(user)) null else cursor.getInt(user),
                        locationId = if (cursor.isNull(location)) null else cursor.getInt(location),
                        locationName = cursor.getString(locationName),
                        date = Date(cursor.getLong(date)),
                        result = null
                    )
                )
            }
        }
    }
