package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum HookStatus: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class HookStatus(val rawValue: String) {
    EMPLOYEE("EMPLOYEE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("HookStatus", listOf("EMPLOYEE"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): HookStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
