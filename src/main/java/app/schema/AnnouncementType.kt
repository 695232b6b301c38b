package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum AnnouncementType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class AnnouncementType(val rawValue: String) {
    EMERGENCY("EMERGENCY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("AnnouncementType", listOf("EMERGENCY"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): AnnouncementType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
