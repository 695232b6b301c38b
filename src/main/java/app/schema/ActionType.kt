package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum ActionType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class ActionType(val rawValue: String) {
    MARK_AS_SAFE("MARK_AS_SAFE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("ActionType", listOf("MARK_AS_SAFE"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): ActionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
