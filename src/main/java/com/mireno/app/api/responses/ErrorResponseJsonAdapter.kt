/*
 * Reads and writes ErrorResponse, where each of the three keys is optional but must not be null
 * when present. fromJson records in a bit mask which keys it saw. When all three are present it
 * calls the primary constructor directly. Otherwise it calls, through reflection, the constructor
 * Kotlin provides for default arguments, which fills each absent property from its declared
 * default.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.models.Error
import com.mireno.app.api.models.Links
import com.mireno.app.api.models.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors", "links", "meta")

    private val errorsAdapter: JsonAdapter<List<Error>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(), "errors")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        var errors: List<Error>? = null
        var links: Links? = null
        var meta: Meta? = null
        // All bits start set. Bits 0, 1 and 2 are cleared when errors, links and meta are read,
        // and a bit left set tells the defaults constructor to use that property's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errors = errorsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errors", "errors", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    links = linksAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("links", "links", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    meta = metaAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // All three properties were present, so no defaults are needed
        if (mask == -8) {
            @Suppress("UNCHECKED_CAST")
            return ErrorResponse(errors as List<Error>, links as Links, meta as Meta)
        }
        val localConstructor: Constructor<ErrorResponse>? = constructorRef
        return if (localConstructor == null) {
            // Example: with only errors present the mask is -2, so links and meta, passed here as
            // null, become Links() and Meta(). The trailing null fills the marker parameter.
            val constructor = ErrorResponse::class.java.getDeclaredConstructor(List::class.java, Links::class.java,
                    Meta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor.newInstance(errors, links, meta, mask, null)
        } else {
            localConstructor.newInstance(errors, links, meta, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        // Null input throws rather than writing JSON null. Use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"

}
