package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum DeliveryStrings: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class DeliveryStrings(val rawValue: String) {
    pending("pending"),
    collected("collected"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("DeliveryStrings", listOf("pending", "collected"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): DeliveryStrings = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
