package app.support

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reading helpers for the generated adapters. The name arguments label the values in error messages.
 */
object AdapterSupport {
    /** The next string of [reader]; a null there is an error. */
    @JvmStatic
    fun readString(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String): String =
        checkNotNull(reader.nextString()) { "$readerName: null where a string was expected" }

    /** The error thrown when a type that can only be written is asked to be read. */
    @JvmStatic
    fun outputPositionError(reader: JsonReader, readerName: String, customScalarAdapters: CustomScalarAdapters, adaptersName: String, message: String): IllegalStateException =
        IllegalStateException(message)
}
