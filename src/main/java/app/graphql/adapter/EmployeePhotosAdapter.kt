/*
 * Maps the employeePhotos object, with its single required Boolean enabled, to EmployeePhotos and
 * back. Any other field in the JSON is skipped on read. On write, only the enabled name and value
 * are emitted, inside braces supplied by the caller.
 */
package app.graphql.adapter

import app.graphql.EmployeePhotos
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The featureConfig.employeePhotos flag: its one required "enabled" flag. */
object EmployeePhotosAdapter : Adapter<EmployeePhotos> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * The loop ends when selectName returns -1 at the end of the object. If enabled was never
     * seen, this throws an IllegalStateException rather than assuming false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeePhotos {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EmployeePhotos(checkNotNull(enabled) { "enabled was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeePhotos) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
