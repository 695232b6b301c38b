package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum ChannelNameEnum: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class ChannelNameEnum(val rawValue: String) {
    EMAIL("EMAIL"),
    INAPP("INAPP"),
    MOBILE_PUSH("MOBILE_PUSH"),
    PUSH("PUSH"),
    SLACK("SLACK"),
    SMS("SMS"),
    TEAMS("TEAMS"),
    WHATSAPP("WHATSAPP"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("ChannelNameEnum", listOf("EMAIL", "INAPP", "MOBILE_PUSH", "PUSH", "SLACK", "SMS", "TEAMS", "WHATSAPP"))

        /** Same as [type]. */
        @JvmField
        val channelName: EnumType = type

        /** Same as [type]. */
        @JvmField
        val channelNameInstance: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): ChannelNameEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
