package dao

import androidx.room.RoomDatabase

/**
 * Data access for `check_in_attempt_log_table`. Room's generated code is not run here, so this
 * holds only the database the log queries run on (CheckInAttemptsLogLoader builds and runs them).
 */
class CheckInDao(val db: RoomDatabase)
