/*
 * Maps the employeeFavoriting object, which holds only the required Boolean enabled, to
 * EmployeeFavoriting and back. fromJson collects the flag and skips any other field. toJson writes
 * only the enabled name; the enclosing braces come from the caller's obj wrapper.
 */
package app.graphql.adapter

import app.graphql.EmployeeFavoriting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The featureConfig.employeeFavoriting flag: its one required "enabled" flag. */
object EmployeeFavoritingAdapter : Adapter<EmployeeFavoriting> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * An absent enabled fails with an IllegalStateException instead of defaulting to false. If the
     * flag appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeFavoriting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EmployeeFavoriting(checkNotNull(enabled) { "enabled was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeFavoriting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
