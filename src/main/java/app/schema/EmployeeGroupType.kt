package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum EmployeeGroupType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class EmployeeGroupType(val rawValue: String) {
    CUSTOM_SCIM_GROUP("CUSTOM_SCIM_GROUP"),
    DEPARTMENT("DEPARTMENT"),
    DIVISION("DIVISION"),
    ORGANIZATION("ORGANIZATION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("EmployeeGroupType", listOf("CUSTOM_SCIM_GROUP", "DEPARTMENT", "DIVISION", "ORGANIZATION"))

        /** Same as [type]. */
        @JvmField
        val TYPE: EnumType = type

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): EmployeeGroupType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
