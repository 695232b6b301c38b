package com.mireno.services.apis.responses

import json.ContactKind
import json.DeleteAccountType
import json.FilterSelectorType
import json.MapSearchResultList
import json.Serializer
import jsonutil.AudienceType
import androidx.fragment.app.e_2

/**
 * ```
 * data class Attributes(
 *     @Json(name = "service")
 *     val service: String,
 *     @Json(name = "channel-name")
 *     val channelName: String,
 *     @Json(name = "creator-name")
 *     val creatorName: String,
 *     @Json(name = "creator-type")
 *     val creatorType: String
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_AttributesJsonAdapter(
    moshi: Serializer
) : DeleteAccountType<VirtualFrontDeskSessionResponse.Attributes>() {

    /**
     * The order of these names fixes the indexes that selectName returns: 0 is "service" through 3
     * is "creator-type". Reordering or inserting a name means remapping the when branches in
     * fromJson.
     */
    private val options: FilterSelectorType =
        FilterSelectorType.of("service", "channel-name", "creator-name", "creator-type")

    /**
     * One String adapter serves all four fields, since each is a non-null String.
     */
    private val stringAdapter: DeleteAccountType<String> =
        moshi.analytics(String::class.java, emptySet(), "service")

    override fun toString(): String = e_2.j(64,
        "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Attributes)",
        "toString(...)")

    /**
     * A JSON null for any field throws straight away, naming both the property and the JSON key. A
     * field that is absent throws only after the whole object is read. If a name repeats, the last
     * value wins.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.Attributes {
        var service: String? = null
        var channelName: String? = null
        var creatorName: String? = null
        var creatorType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    service =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("service",
                            "service",
                            reader)
                }
                1 -> {
                    channelName =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("channelName",
                            "channel-name",
                            reader)
                }
                2 -> {
                    creatorName =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("creatorName",
                            "creator-name",
                            reader)
                }
                3 -> {
                    creatorType =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("creatorType",
                            "creator-type",
                            reader)
                }
                -1 -> {
                    // Names outside the options list are skipped together with their values, so
                    // extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VirtualFrontDeskSessionResponse.Attributes(
            service = service ?: throw AudienceType.missingProperty("service", "service", reader),
            channelName = channelName ?: throw AudienceType.missingProperty("channelName", "channel-name", reader),
            creatorName = creatorName ?: throw AudienceType.missingProperty("creatorName", "creator-name", reader),
            creatorType = creatorType ?: throw AudienceType.missingProperty("creatorType", "creator-type", reader)
        )

    }

    /**
     * Writes all four fields every time, in a fixed order. A null value throws instead of writing
     * a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("channel-name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("creator-name")
        stringAdapter.toJson(writer, value_.creatorName)
        writer.name("creator-type")
        stringAdapter.toJson(writer, value_.creatorType)
        writer.endObject()
    }
}
