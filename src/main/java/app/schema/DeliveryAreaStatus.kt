package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum DeliveryAreaStatus: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class DeliveryAreaStatus(val rawValue: String) {
    ACTIVE("active"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("DeliveryAreaStatus", listOf("active"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): DeliveryAreaStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
