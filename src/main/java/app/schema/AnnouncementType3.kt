package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum of an announcement audience's kind (the type of AnnouncementAudienceInput): the values
 * its readers name, and UNKNOWN__ for any other value the server sends.
 */
enum class AnnouncementType3(val rawValue: String) {
    ALL_EMPLOYEES_AT_DEFAULT_LOCATION("ALL_EMPLOYEES_AT_DEFAULT_LOCATION"),
    ALL_EMPLOYEES_AT_LOCATION("ALL_EMPLOYEES_AT_LOCATION"),
    ALL_EMPLOYEES_CHECKED_IN("ALL_EMPLOYEES_CHECKED_IN"),
    ALL_EMPLOYEES_WITH_RESERVATION("ALL_EMPLOYEES_WITH_RESERVATION"),
    ALL_VISITORS_CHECKED_IN("ALL_VISITORS_CHECKED_IN"),
    ALL_VISITORS_SIGNED_OUT("ALL_VISITORS_SIGNED_OUT"),
    ALL_VISITORS_WITH_RESERVATION("ALL_VISITORS_WITH_RESERVATION"),
    CUSTOM_EMPLOYEE_AUDIENCE("CUSTOM_EMPLOYEE_AUDIENCE"),
    EMPLOYEE_GROUP_AUDIENCE("EMPLOYEE_GROUP_AUDIENCE"),
    SELF("SELF"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType(
            "AnnouncementType3",
            values().filter { it != UNKNOWN__ }.map { it.rawValue }
        )

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): AnnouncementType3 = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
