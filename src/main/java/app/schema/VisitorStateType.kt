package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum VisitorStateType. No reader names a value, so every value the server sends reads as
 * UNKNOWN__.
 */
enum class VisitorStateType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("VisitorStateType", emptyList())
    }
}
