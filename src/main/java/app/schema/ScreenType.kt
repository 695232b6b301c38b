package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum ScreenType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class ScreenType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("ScreenType", listOf())

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
