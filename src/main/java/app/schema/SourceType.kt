package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum SourceType: the values its readers name, and UNKNOWN__ for any other value the server
 * sends.
 */
enum class SourceType(val rawValue: String) {
    text("text"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("SourceType", listOf("text"))
    }
}
