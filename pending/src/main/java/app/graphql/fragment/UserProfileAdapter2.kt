/*
 * Converts between a JSON object holding four nullable strings and a Visitor2 value. fromJson
 * collects avatarUrl, email, fullName and phoneNumber in whatever order they arrive and then
 * builds the result. toJson writes the same four names back in a fixed order. Both directions go
 * through NullableStringAdapter, so a JSON null and a missing key both leave the property null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserProfileAdapter2 : Adapter<Any> {
    /**
     * Each position is the index a when branch in fromJson tests, so reordering this list means
     * renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("avatarUrl", "email", "fullName", "phoneNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var avatarUrl: String? = null
        var email: String? = null
        var fullName: String? = null
        var phoneNumber: String? = null
        while (true) {
            // Any index outside 0 to 3 ends the loop, and a key seen twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return Visitor2(avatarUrl = avatarUrl, email = email, fullName = fullName, phoneNumber = phoneNumber)
    }

    /**
     * Writes only name and value pairs, so the enclosing object must already be open; a value that
     * is not a Visitor2 fails the cast.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val value1 = value as Visitor2
        writer.name("avatarUrl")
        val adapter = NullableStringAdapter
        adapter.toJson(writer, customScalarAdapters, value1.avatarUrl)
        writer.name("email")
        adapter.toJson(writer, customScalarAdapters, value1.email)
        writer.name("fullName")
        adapter.toJson(writer, customScalarAdapters, value1.fullName)
        writer.name("phoneNumber")
        adapter.toJson(writer, customScalarAdapters, value1.phoneNumber)
    }
}
