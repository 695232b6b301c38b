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
 * data class SessionUserData(
 *     @Json(name = "type")
 *     val type: String,
 *     @Json(name = "id")
 *     val id: String
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_SessionUserDataJsonAdapter(
    moshi: Serializer
) : DeleteAccountType<VirtualFrontDeskSessionResponse.SessionUserData>() {

    /**
     * Here "type" comes before "id", so index 0 is "type" and 1 is "id". This is the reverse of
     * the other adapters, and the when branches depend on it.
     */
    private val options: FilterSelectorType =
        FilterSelectorType.of("type", "id")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: DeleteAccountType<String> =
        moshi.analytics(String::class.java, emptySet(), "type")

    override fun toString(): String =
        e_2.j(69, "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.SessionUserData)", "toString(...)")

    /**
     * A JSON null throws at once. An absent field throws after endObject. If a key repeats, the
     * last value wins.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.SessionUserData {
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualFrontDeskSessionResponse.SessionUserData(
            type = type ?: throw AudienceType.missingProperty("type", "type", reader),
            id = id ?: throw AudienceType.missingProperty("id", "id", reader)
        )
    }

    /**
     * Writes "type" then "id" every time. A null value throws instead of writing a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.SessionUserData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
