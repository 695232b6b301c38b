package com.mireno.services.apis.responses

import json.ContactKind
import json.DeleteAccountType
import json.FilterSelectorType
import json.MapSearchResultList
import json.Serializer
import jsonutil.AudienceType
import androidx.fragment.app.e_2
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
    moshi: Serializer
) : DeleteAccountType<VirtualFrontDeskSessionResponse.Location>() {

    /**
     * There is a single option, so selectName returns 0 for "links" and -1 for anything else.
     */
    private val options: FilterSelectorType =
        FilterSelectorType.of("links")

    private val linksAdapter: DeleteAccountType<Links> =
        moshi.analytics(Links::class.java, emptySet(), "links")

    override fun toString(): String =
        e_2.j(62, "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Location)", "toString(...)")

    /**
     * "links" is required and must not be null. An object with no "links" key, including an empty
     * object, throws after endObject.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.Location {
        var links: Links? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    links =
                        linksAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("links", "links", reader)
                }
                -1 -> {
                    // Other keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualFrontDeskSessionResponse.Location(
            links = links ?: throw AudienceType.missingProperty("links", "links", reader)
        )
    }

    /**
     * A null value throws instead of being written as a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
