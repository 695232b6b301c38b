package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum AttachmentType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class AttachmentType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("AttachmentType", listOf())

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): AttachmentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
