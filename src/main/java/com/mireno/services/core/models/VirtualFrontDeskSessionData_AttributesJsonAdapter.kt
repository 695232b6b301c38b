/*
 * Converts VirtualFrontDeskSessionData.Attributes to and from a JSON object holding one string
 * key, service, and skips any other keys while reading. A bit mask records whether service was
 * read. If it was, the regular constructor is called; if not, a cached reflective constructor that
 * takes the mask supplies the default value.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VirtualFrontDeskSessionData_AttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VirtualFrontDeskSessionData.Attributes>() {
    /**
     * selectName returns 0 for service and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "service")

    /**
     * Looked up on the first read that lacks service and reused afterward; volatile makes the
     * stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualFrontDeskSessionData.Attributes>? = null

    override fun toJson(writer: JsonWriter, value: VirtualFrontDeskSessionData.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value.service)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionData.Attributes {
        var service: String? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for service is an error, not a request for the default.
                    service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
                        "service", reader)
                    // -1 with bit 0 cleared gives -2.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -1 and -2 are possible here, since bit 0 is the only bit ever cleared.
        if (mask0 == -2) {
            // All parameters with defaults are set, call the constructor directly.
            return VirtualFrontDeskSessionData.Attributes(
                service = service as String
            )
        } else {
            // Call the synthetic defaults constructor so missing values get their defaults.
            val localConstructor: Constructor<VirtualFrontDeskSessionData.Attributes> = this.constructorRef
                ?: VirtualFrontDeskSessionData.Attributes::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // service is null on this path; mask0 of -1 tells the constructor to replace it with
            // its default, and the final null is for the marker parameter.
            return localConstructor.newInstance(service, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Attributes)"
}
