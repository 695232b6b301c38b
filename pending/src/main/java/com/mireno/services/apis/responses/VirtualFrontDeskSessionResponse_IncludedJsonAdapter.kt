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
    moshi: Serializer
) : DeleteAccountType<VirtualFrontDeskSessionResponse.Included>() {

    /**
     * The when branches rely on this order: 0 "id", 1 "type", 2 "attributes".
     */
    private val options: FilterSelectorType =
        FilterSelectorType.of("id", "type", "attributes")

    /**
     * Used for both "id" and "type".
     */
    private val stringAdapter: DeleteAccountType<String> =
        moshi.analytics(String::class.java, emptySet(), "id")

    /**
     * The nested "attributes" object is parsed by the IncludedAttributes adapter. Its
     * required-field checks therefore apply inside this object too.
     */
    private val includedAttributesAdapter: DeleteAccountType<VirtualFrontDeskSessionResponse.IncludedAttributes> = moshi.analytics(
        VirtualFrontDeskSessionResponse.IncludedAttributes::class.java,
        emptySet(),
        "attributes"
    )

    override fun toString(): String =
        e_2.j(62, "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Included)", "toString(...)")

    /**
     * A JSON null for any field throws immediately. A missing field throws after endObject. Errors
     * from the nested attributes adapter propagate unchanged.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.Included {
        var id: String? = null
        var type: String? = null
        var attributes: VirtualFrontDeskSessionResponse.IncludedAttributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("id",
                        "id",
                        reader)
                }
                1 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("type",
                            "type",
                            reader)
                }
                2 -> {
                    attributes = includedAttributesAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull(
                        "attributes",
                        "attributes",
                        reader
                    )
                }
                -1 -> {
                    // An unknown key is skipped along with its value, so unexpected fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualFrontDeskSessionResponse.Included(
            id = id ?: throw AudienceType.missingProperty("id", "id", reader),
            type = type ?: throw AudienceType.missingProperty("type", "type", reader),
            attributes = attributes ?: throw AudienceType.missingProperty("attributes", "attributes", reader)
        )
    }

    /**
     * Always writes id, type and attributes in that order. A null value throws instead of being
     * written as a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.Included?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        includedAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
