package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum LocationType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class LocationType(val rawValue: String) {
    FAR("FAR"),
    IMMEDIATE("IMMEDIATE"),
    NEAR("NEAR"),
    far("far"),
    immediate("immediate"),
    near("near"),
    unknown("unknown"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("LocationType", listOf("FAR", "IMMEDIATE", "NEAR", "far", "immediate", "near", "unknown"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): LocationType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
