package app.signin

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import checkin.AutoCheckInExcuse
import com.mireno.app.services.EnvoySignInService
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Adds the failed automatic check-in at [locationId] ([locationName]) to the check-in attempts
 * log (`check_in_attempt_log_table`, which the attempts log screen reads), with [excuse] as its
 * result.
 */
class StoreUserDataTask(
    private val service: EnvoySignInService,
    private val locationId: String?,
    private val locationName: String?,
    private val excuse: AutoCheckInExcuse,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val values = ContentValues().apply {
            // The id as the API gives it: the column keeps a numeric id as a number, which the log reads back.
            put("userId", service.userManager.currentUser?.id)
            put("locationId", locationId?.toIntOrNull())
            put("location", locationName)
            put("date", Date().time)
            put("result", excuse.name)
        }
        withContext(Dispatchers.IO) {
            try {
                service.database.openHelper.writableDatabase
                    .insert("check_in_attempt_log_table", SQLiteDatabase.CONFLICT_REPLACE, values)
            } catch (error: Exception) {
                Timber.e(error, "Failed to log the automatic check-in attempt.")
            }
        }
    }
}
