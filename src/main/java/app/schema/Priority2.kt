package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum Priority2: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class Priority2(val rawValue: String) {
    DESK("DESK"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("Priority2", listOf("DESK"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): Priority2 = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
