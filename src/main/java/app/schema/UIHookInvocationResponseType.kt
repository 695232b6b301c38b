package app.schema

import com.apollographql.apollo3.api.EnumType

/**
 * The schema enum UIHookInvocationResponseType: the form in which a triggered UI hook answers
 * (TriggerUiHooksZoneMutation asks for JSON), and UNKNOWN__ for any other value.
 */
enum class UIHookInvocationResponseType(val rawValue: String) {
    JSON("JSON"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("UIHookInvocationResponseType", listOf("JSON"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): UIHookInvocationResponseType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
