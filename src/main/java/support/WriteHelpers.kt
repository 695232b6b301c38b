package support

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/** Adapter writes that also open the next field: the value goes out, then the name [nextName]. */
object WriteHelpers {
    fun writeIntThenName(value: Int, adapter: Adapter<Int>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }

    /** [writeIntThenName] under the name the audience-count adapter uses. */
    fun writeField(value: Int, adapter: Adapter<Int>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) =
        writeIntThenName(value, adapter, writer, customScalarAdapters, nextName)

    fun writeBooleanThenName(value: Boolean, adapter: Adapter<Boolean>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
