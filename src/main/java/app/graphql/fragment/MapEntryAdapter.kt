/*
 * Converts MetaEntry values to and from JSON objects with string key and value fields. fromJson
 * reads both fields in any order until selectName reports no more matching names. toJson writes
 * only the two names and their values and leaves the braces of the enclosing object to the caller.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MapEntryAdapter : Adapter<MetaEntry> {
    @JvmField
    val keys = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetaEntry {
        var key: String? = null
        var value: String? = null
        while(true) {
            when(reader.selectName(keys)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key or the value field is missing, its variable stays null and the !! throws a
        // NullPointerException.
        return MetaEntry(
            key = key!!,
            value = value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MetaEntry) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
