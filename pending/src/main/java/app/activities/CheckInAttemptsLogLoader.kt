/*
 * Loads the current user's check-in attempt log from the database. It then posts that list into
 * the view model's attempts LiveData as a loaded state that is no longer refreshing.
 */
package app.activities

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.core4.LiveDataUtils
import app.util.Strings
import checkin.CheckInAttemptLogEntity
import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogViewModel
import dao.CheckInDao
import query.QueryCallable

class CheckInAttemptsLogLoader(
  private val viewModel: CheckInAttemptsLogViewModel
) {
  public suspend fun load() {
    // Throws when there is no current user, so the query never runs without a user id.
    val userId = 
        viewModel.getUserManager().getCurrentUser()?.getUserId() ?: error(Strings.concat(String::class.java, " is not found."))
    val checkInDao: CheckInDao = viewModel.getDatabase().getCheckInDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM check_in_attempt_log_table WHERE userId = ?", 1)
    query.bindLong(1, userId.toInt().toLong())
    val signal: CancellationSignal = DBUtil.createCancellationSignal()
    val logList = CoroutinesRoom.execute(checkInDao.db, false, signal,
        QueryCallable(6, checkInDao, query)) as List<CheckInAttemptLogEntity>
    val attemptLogs = viewModel.getAttempts()
    // Copies the current state so that its error field is kept. postValue may be called off the
    // main thread, and observers are updated later on the main thread.
    val page = LiveDataUtils.requireValue(viewModel.getAttempts()) as CheckInAttemptsLogState
    attemptLogs.postValue(page.copy(type = CheckInAttemptsLogStatus.LOADED_LOG,
        checkInAttemptLogList = logList, isRefreshing = false))
  }
}
