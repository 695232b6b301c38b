package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum ChannelStatusType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class ChannelStatusType(val rawValue: String) {
    FAILED("FAILED"),
    NONE("NONE"),
    QUEUED("QUEUED"),
    SENT("SENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("ChannelStatusType", listOf("FAILED", "NONE", "QUEUED", "SENT"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): ChannelStatusType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
