package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum LocalizedName: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class LocalizedName(val rawValue: String) {
    location_admin("location_admin"),
    receptionist("receptionist"),
    deliveries_admin("deliveries_admin"),
    global_admin("global_admin"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("LocalizedName", listOf("location_admin", "receptionist", "deliveries_admin", "global_admin"))

        /** Same as [type]. */
        @JvmField
        val nameType: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): LocalizedName = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
