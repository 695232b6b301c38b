/*
 * Parses a date string by trying fixed patterns in order and returning the first one that parses.
 * If none does, a time-only HH:mm:ss pattern is tried and placed on today's date. Null or empty
 * input gives null, and an unmatched string is logged as an error and also gives null.
 */
package app.util2

import app.resources.DateFormatThreadLocal
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import timber.log.Timber

fun parseDate(str: String?): Date? {
    if (str.isNullOrEmpty()) return null

    // Order matters because DateFormat.parse can stop before the end of the text, so yyyy-MM-dd
    // HH:mm must precede yyyy-MM-dd or the time would be dropped.
    val primaryDateFormats = listOf(
        DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC"),
        DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),
        DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ssXXX"),
        DateFormatThreadLocal("EEE MMM dd HH:mm:ss zzz yyyy"),
        DateFormatThreadLocal("MM/dd/yyyy"),
        DateFormatThreadLocal("MM/dd"),
        DateFormatThreadLocal("yyyy-MM-dd HH:mm"),
        DateFormatThreadLocal("yyyy-MM-dd")
    )

    for (format in primaryDateFormats) {
        val parsed = try {
            if (str.isNotEmpty()) format.get().parse(str) else null
        } catch (e: ParseException) {
            null
        }
        if (parsed != null) return parsed
    }

    // Time-only strings are applied to today's date
    val timeOnly = try {
        val timeFormatter = DateFormatThreadLocal("HH:mm:ss").get()
        val parsedTime = timeFormatter.parse(str)
        if (parsedTime != null) {
            // Today's time fields are zeroed, then hour, minute and second come from the parsed
            // value: 14:30:05 gives today at 14:30:05.000 in the default zone.
            val now = Date().toCalendar()
            now.set(Calendar.HOUR_OF_DAY, 0)
            now.set(Calendar.MINUTE, 0)
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)
            val parsedCalendar = parsedTime.toCalendar()
            now.time.toCalendar().apply {
                set(Calendar.HOUR_OF_DAY, parsedCalendar.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, parsedCalendar.get(Calendar.MINUTE))
                set(Calendar.SECOND, parsedCalendar.get(Calendar.SECOND))
            }.time
        } else null
    } catch (e: ParseException) {
        null
    }

    if (timeOnly != null) return timeOnly

    Timber.e("ERROR: Unrecognized date string pattern: $str")
    return null
}
