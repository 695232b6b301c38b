package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum GeometryType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class GeometryType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("GeometryType", listOf())

        /** Same as [type]. */
        @JvmField
        val geometryTypeScalar: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): GeometryType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
