package app.schema

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The schema enum that selects which visitors a visitors query returns (its selection argument): all,
 * the expected invites, or the entries signed in or signed out. The order is relied on: the repository
 * drops invites for ordinals 2 and 3.
 */
enum class VisitorStatusFilter(val rawValue: String) {
    all("all"),
    expected("expected"),
    signedIn("signedIn"),
    signedOut("signedOut"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        @JvmField
        val type: EnumType = EnumType("VisitorStatusFilter", listOf("all", "expected", "signedIn", "signedOut"))

        /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
        fun safeValueOf(rawValue: String): VisitorStatusFilter = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        /** Reads and writes the enum as its raw value. */
        @JvmField
        val adapter: Adapter<VisitorStatusFilter> = object : Adapter<VisitorStatusFilter> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorStatusFilter =
                safeValueOf(reader.nextString()!!)

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorStatusFilter) {
                writer.value(value.rawValue)
            }
        }
    }
}
