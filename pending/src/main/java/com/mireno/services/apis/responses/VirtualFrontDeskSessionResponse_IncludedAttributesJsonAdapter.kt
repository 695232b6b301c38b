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
 * data class IncludedAttributes(
 *     @Json(name = "uid")
 *     val uid: String,
 *     @Json(name = "rtc-token")
 *     val rtcToken: String,
 *     @Json(name = "rtc-token-expires-at")
 *     val rtcTokenExpiresAt: String
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_IncludedAttributesJsonAdapter(
    moshi: Serializer
) : DeleteAccountType<VirtualFrontDeskSessionResponse.IncludedAttributes>() {

    /**
     * Indexes 0 to 2 returned by selectName map to "uid", "rtc-token" and "rtc-token-expires-at".
     * Keep this order in step with the when branches.
     */
    private val options: FilterSelectorType =
        FilterSelectorType.of("uid", "rtc-token", "rtc-token-expires-at")

    /**
     * One adapter covers all three fields. "rtc-token-expires-at" is kept as a plain String, and
     * no date parsing happens here.
     */
    private val stringAdapter: DeleteAccountType<String> =
        moshi.analytics(String::class.java, emptySet(), "uid")

    override fun toString(): String =
        e_2.j(72, "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.IncludedAttributes)", "toString(...)")

    /**
     * An explicit null throws at once with the field's names. An absent field throws only once the
     * object has been fully read. A duplicate key keeps its last value.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.IncludedAttributes {
        var uid: String? = null
        var rtcToken: String? = null
        var rtcTokenExpiresAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("uid", "uid", reader)
                }
                1 -> {
                    rtcToken =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("rtcToken", "rtc-token", reader)
                }
                2 -> {
                    rtcTokenExpiresAt =
                        stringAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("rtcTokenExpiresAt",
                            "rtc-token-expires-at",
                            reader)
                }
                -1 -> {
                    // Extra keys are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualFrontDeskSessionResponse.IncludedAttributes(
            uid = uid ?: throw AudienceType.missingProperty("uid", "uid", reader),
            rtcToken = rtcToken ?: throw AudienceType.missingProperty("rtcToken", "rtc-token", reader),
            rtcTokenExpiresAt = rtcTokenExpiresAt ?: throw AudienceType.missingProperty("rtcTokenExpiresAt",
                "rtc-token-expires-at",
                reader)
        )
    }

    /**
     * Writes every field in a fixed order. Passing null throws instead of producing a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.IncludedAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("rtc-token")
        stringAdapter.toJson(writer, value_.rtcToken)
        writer.name("rtc-token-expires-at")
        stringAdapter.toJson(writer, value_.rtcTokenExpiresAt)
        writer.endObject()
    }
}
