package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum Type2: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class Type2(val rawValue: String) {
    EMPLOYEE("EMPLOYEE"),
    VISITOR("VISITOR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("Type2", listOf("EMPLOYEE", "VISITOR"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): Type2 = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
