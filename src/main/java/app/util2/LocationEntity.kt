package app.util2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `modifications` table: when a table of the database was last changed.
 * [time] is SQLite's CURRENT_TIME text (HH:MM:SS, UTC) unless set.
 */
@Entity(tableName = "modifications")
data class LocationEntity(
    @PrimaryKey val tableName: String,
    @ColumnInfo(defaultValue = "CURRENT_TIME") val time: String,
)
