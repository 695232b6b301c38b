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
 * data class Data(
 *     @Json(name = "id")
 *     val id: String,
 *     @Json(name = "type")
 *     val type: String,
 *     @Json(name = "links")
 *     val links: Links,
 *     @Json(name = "attributes")
 *     val attributes: Attributes,
 *     @Json(name = "relationships")
 *     val relationships: Relationships
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_DataJsonAdapter(
    moshi: Serializer
) : DeleteAccountType<VirtualFrontDeskSessionResponse.Data>() {

    /**
     * Index order here must match the when branches in fromJson: 0 "id", 1 "type", 2 "links", 3
     * "attributes", 4 "relationships".
     */
    private val options: FilterSelectorType =
        FilterSelectorType.of("id", "type", "links", "attributes", "relationships")

    /**
     * Shared by "id" and "type", which are both non-null Strings.
     */
    private val stringAdapter: DeleteAccountType<String> =
        moshi.analytics(String::class.java, emptySet(), "id")

    /**
     * The nested adapters are looked up once, at construction. Each nested object is then read
     * under its own adapter's null and missing-field rules, and any failure there propagates out
     * of this fromJson.
     */
    private val linksAdapter: DeleteAccountType<Links> =
        moshi.analytics(Links::class.java, emptySet(), "links")

    private val attributesAdapter: DeleteAccountType<VirtualFrontDeskSessionResponse.Attributes> = moshi.analytics(
        VirtualFrontDeskSessionResponse.Attributes::class.java,
        emptySet(),
        "attributes"
    )

    private val relationshipsAdapter: DeleteAccountType<VirtualFrontDeskSessionResponse.Relationships> = moshi.analytics(
        VirtualFrontDeskSessionResponse.Relationships::class.java,
        emptySet(),
        "relationships"
    )

    override fun toString(): String =
        e_2.j(58, "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Data)", "toString(...)")

    /**
     * A JSON null for any of the five fields throws immediately. A field that never appears throws
     * after endObject. A repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.Data {
        var id: String? = null
        var type: String? = null
        var links: Links? = null
        var attributes: VirtualFrontDeskSessionResponse.Attributes? = null
        var relationships: VirtualFrontDeskSessionResponse.Relationships? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    links =
                        linksAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("links", "links", reader)
                }
                3 -> {
                    attributes =
                        attributesAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("attributes",
                            "attributes",
                            reader)
                }
                4 -> {
                    relationships =
                        relationshipsAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("relationships",
                            "relationships",
                            reader)
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five fields are required. The object is built only when every one was seen with a
        // non-null value.
        return VirtualFrontDeskSessionResponse.Data(
            id = id ?: throw AudienceType.missingProperty("id", "id", reader),
            type = type ?: throw AudienceType.missingProperty("type", "type", reader),
            links = links ?: throw AudienceType.missingProperty("links", "links", reader),
            attributes = attributes ?: throw AudienceType.missingProperty("attributes", "attributes", reader),
            relationships = relationships ?: throw AudienceType.missingProperty("relationships",
                "relationships",
                reader)
        )
    }

    /**
     * Emits all five fields every time, delegating nested objects to their adapters. A null value
     * throws instead of writing a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }
}
