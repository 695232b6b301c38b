package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum ChannelType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class ChannelType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("ChannelType", listOf())

        /** Same as [type]. */
        @JvmField
        val employeeAudienceType: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): ChannelType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
