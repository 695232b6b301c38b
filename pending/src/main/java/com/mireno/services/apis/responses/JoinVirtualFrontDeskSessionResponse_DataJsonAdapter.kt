package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Options
import moshiutil.Util
import java.lang.reflect.Constructor

class JoinVirtualFrontDeskSessionResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinVirtualFrontDeskSessionResponse.Data>() {
    private val options: Options =
        Options.of(
            "id",
            "type",
            "attributes",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The nested object is parsed by the Attributes adapter obtained from moshi, so that adapter's
     * null and missing-key rules apply inside attributes.
     */
    private val attributesAdapter: JsonAdapter<JoinVirtualFrontDeskSessionResponse.Attributes> =
        moshi.adapter(
            JoinVirtualFrontDeskSessionResponse.Attributes::class.java,
            emptySet(),
            "attributes",
        )

    @Volatile
    private var constructorRef: Constructor<JoinVirtualFrontDeskSessionResponse.Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JoinVirtualFrontDeskSessionResponse.Data)"

    override fun fromJson(reader: JsonReader): JoinVirtualFrontDeskSessionResponse.Data {
        var id: String? = null
        var type: String? = null
        var attributes: JoinVirtualFrontDeskSessionResponse.Attributes? = null
        var mask: Int = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }

                1 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    // Only type has a default, so only bit 1 is tracked. All ones with bit 1
                    // cleared gives 0xFFFFFFFD.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // A JSON null for attributes throws here; an absent key fails later with
                    // missingProperty.
                    attributes =
                        attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "attributes",
                            "attributes",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // The cast cannot fail here, because the mask equals 0xFFFFFFFD only after type was
        // assigned a non-null value. When type is absent the defaults constructor runs instead,
        // and the null passed for it is replaced by the class default.
        if (mask == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return JoinVirtualFrontDeskSessionResponse.Data(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type as String,
                attributes =
                    attributes ?: throw Util.missingProperty(
                        "attributes",
                        "attributes",
                        reader,
                    ),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: run {
                    // The order is id, type, attributes, then the Int mask and the marker, and it
                    // must follow the constructor declaration.
                    val localConstructor =
                        JoinVirtualFrontDeskSessionResponse.Data::
                            class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                JoinVirtualFrontDeskSessionResponse.Attributes::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this.constructorRef = it }
                    localConstructor
                }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                attributes ?: throw Util.missingProperty(
                    "attributes",
                    "attributes",
                    reader,
                ),
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JoinVirtualFrontDeskSessionResponse.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
