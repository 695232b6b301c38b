package app.util2

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converters of the app database: a Date is stored as its epoch milliseconds.
 */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
