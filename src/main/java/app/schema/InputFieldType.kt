package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum InputFieldType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class InputFieldType(val rawValue: String) {
    /** A date the user picks. */
    INPUT("date"),
    /** Room between fields; nothing to answer. */
    SPACE("space"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("InputFieldType", listOf())

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): InputFieldType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
