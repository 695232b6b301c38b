/*
 * Converts a single-key JSON object, {"links": ...}, to and from
 * VirtualFrontDeskSessionResponse.Location, passing the value to the Links adapter from the same
 * Moshi instance. Any other key is skipped, and links must be present and non-null.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.mireno.services.core.models.Links

/**
 * ```
 * data class Location(
 *     @Json(name = "links")
 *     val links: Links
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualFrontDeskSessionResponse.Location>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("links")

    private val linksAdapter: JsonAdapter<Links> =
        moshi.adapter(Links::class.java, emptySet(), "links")

    override fun toString(): String =
        "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Location)"

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionResponse.Location {
        var links: Links? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated links key replaces the earlier value.
                0 -> {
                    links =
                        linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                }
                -1 -> {
                    // Keys other than links are dropped along with their values, so {"links":
                    // {...}, "data": null} reads the same as {"links": {...}}.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches here with links still null and fails as a missing property.
        return VirtualFrontDeskSessionResponse.Location(
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VirtualFrontDeskSessionResponse.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
