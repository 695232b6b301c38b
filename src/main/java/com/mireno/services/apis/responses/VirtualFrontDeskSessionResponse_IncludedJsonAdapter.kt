/*
 * Converts a JSON object with id, type and attributes to and from
 * VirtualFrontDeskSessionResponse.Included. The two strings share one adapter. The attributes
 * value is handed to the IncludedAttributes adapter obtained from the same Moshi instance, which
 * reads or writes the nested object. Keys may arrive in any order, unknown ones are skipped, and
 * all three must be present and non-null.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class Included(
 *     @Json(name = "id")
 *     val id: String,
 *     @Json(name = "type")
 *     val type: String,
 *     @Json(name = "attributes")
 *     val attributes: IncludedAttributes
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_IncludedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualFrontDeskSessionResponse.Included>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "attributes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Resolved once, when this adapter is built, so every fromJson and toJson call reuses the same
     * nested adapter.
     */
    private val includedAttributesAdapter: JsonAdapter<VirtualFrontDeskSessionResponse.IncludedAttributes> = moshi.adapter(
        VirtualFrontDeskSessionResponse.IncludedAttributes::class.java,
        emptySet(),
        "attributes"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Included)"

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionResponse.Included {
        var id: String? = null
        var type: String? = null
        var attributes: VirtualFrontDeskSessionResponse.IncludedAttributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"type":"t","id":"1","attributes":{...}} fills type first, then id,
            // then attributes, because order in the input does not matter.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id",
                        reader)
                }
                1 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type",
                            reader)
                }
                2 -> {
                    // Any failure inside the nested object, such as a missing uid, propagates out
                    // of this call.
                    attributes = includedAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes",
                        "attributes",
                        reader
                    )
                }
                -1 -> {
                    // An unknown key falls to this branch because selectName returns -1 and leaves
                    // the name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked left to right, so when both id and type are missing the error
        // reports id.
        return VirtualFrontDeskSessionResponse.Included(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VirtualFrontDeskSessionResponse.Included?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        // The nested adapter writes the whole value, including its own braces, under the
        // attributes key.
        includedAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
