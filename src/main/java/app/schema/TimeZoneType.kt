package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum TimeZoneType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class TimeZoneType(val rawValue: String) {
    boss("boss"),
    mine("mine"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("TimeZoneType", listOf("boss", "mine"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): TimeZoneType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
