package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum CalendarDisabledReason: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class CalendarDisabledReason(val rawValue: String) {
    NOT_WITHIN_REGISTRATION_TIME("NOT_WITHIN_REGISTRATION_TIME"),
    NOT_WITHIN_SCHEDULING_LIMIT("NOT_WITHIN_SCHEDULING_LIMIT"),
    NO_CAPACITY("NO_CAPACITY"),
    reasonType("reasonType"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("CalendarDisabledReason", listOf("NOT_WITHIN_REGISTRATION_TIME", "NOT_WITHIN_SCHEDULING_LIMIT", "NO_CAPACITY", "reasonType"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): CalendarDisabledReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
