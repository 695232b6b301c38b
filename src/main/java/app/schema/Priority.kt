package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum Priority: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class Priority(val rawValue: String) {
    ACCESSIBLE("ACCESSIBLE"),
    AED("AED"),
    BREAK_ROOM("BREAK_ROOM"),
    CAFE("CAFE"),
    CUSTOM("CUSTOM"),
    CUSTOM_RESOURCE("CUSTOM_RESOURCE"),
    DELIVERY_AREA("DELIVERY_AREA"),
    DESK("DESK"),
    ELEVATOR("ELEVATOR"),
    EMERGENCY_EXIT("EMERGENCY_EXIT"),
    FIRE_EXTINGUISHER("FIRE_EXTINGUISHER"),
    FIRST_AID_KIT("FIRST_AID_KIT"),
    KITCHEN("KITCHEN"),
    MOTHERS_ROOM("MOTHERS_ROOM"),
    PRINTER("PRINTER"),
    RESTROOM("RESTROOM"),
    ROOM("ROOM"),
    STAIRS("STAIRS"),
    VISITOR_AREA("VISITOR_AREA"),
    normal("normal"),
    urgent("urgent"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("Priority", listOf("ACCESSIBLE", "AED", "BREAK_ROOM", "CAFE", "CUSTOM", "CUSTOM_RESOURCE", "DELIVERY_AREA", "DESK", "ELEVATOR", "EMERGENCY_EXIT", "FIRE_EXTINGUISHER", "FIRST_AID_KIT", "KITCHEN", "MOTHERS_ROOM", "PRINTER", "RESTROOM", "ROOM", "STAIRS", "VISITOR_AREA", "normal", "urgent"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): Priority = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
