package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum SeatType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class SeatType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("SeatType", listOf())

        /** Same as [type]. */
        @JvmField
        val visitorAudienceType: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): SeatType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
