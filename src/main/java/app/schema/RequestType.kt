package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum RequestType of a ticket (addTicket's requestType): the values its readers name, and
 * UNKNOWN__ for any other value the server sends.
 */
enum class RequestType(val rawValue: String) {
    problem("problem"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("RequestType", listOf("problem"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): RequestType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
