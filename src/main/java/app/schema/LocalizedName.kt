package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum LocalizedName: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class LocalizedName(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("LocalizedName", listOf())

        /** Same as [type]. */
        @JvmField
        val nameType: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): LocalizedName = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
