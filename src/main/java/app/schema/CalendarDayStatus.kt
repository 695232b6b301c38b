package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum CalendarDayStatus: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class CalendarDayStatus(val rawValue: String) {
    CHECKED_IN("CHECKED_IN"),
    DISABLED("DISABLED"),
    SCHEDULED("SCHEDULED"),
    statusType("statusType"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("CalendarDayStatus", listOf("CHECKED_IN", "DISABLED", "SCHEDULED", "statusType"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): CalendarDayStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
