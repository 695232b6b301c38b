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
 * data class Relationships(
 *     @Json(name = "location")
 *     val location: Location,
 *     @Json(name = "session-user")
 *     val sessionUser: SessionUser
 * )
 * ```
 */
internal class VirtualFrontDeskSessionResponse_RelationshipsJsonAdapter(
    moshi: Serializer,
) : DeleteAccountType<VirtualFrontDeskSessionResponse.Relationships>() {

    /**
     * 0 is "location" and 1 is "session-user". Keep this order in step with the when branches.
     */
    private val options: FilterSelectorType = FilterSelectorType.of("location", "session-user")

    /**
     * Both nested adapters are resolved once, when this adapter is constructed.
     */
    private val locationAdapter: DeleteAccountType<VirtualFrontDeskSessionResponse.Location> = moshi.analytics(
        VirtualFrontDeskSessionResponse.Location::class.java,
        emptySet(),
        "location"
    )

    private val sessionUserAdapter: DeleteAccountType<VirtualFrontDeskSessionResponse.SessionUser> = moshi.analytics(
        VirtualFrontDeskSessionResponse.SessionUser::class.java,
        emptySet(),
        "sessionUser"
    )

    override fun toString(): String =
        e_2.j(67, "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Relationships)", "toString(...)")

    /**
     * Both relationships are required. An explicit null throws at once. A missing key throws only
     * after the object has been read. Errors raised inside the nested adapters propagate out of
     * this method.
     */
    override fun fromJson(reader: MapSearchResultList): VirtualFrontDeskSessionResponse.Relationships {
        var location: VirtualFrontDeskSessionResponse.Location? = null
        var sessionUser: VirtualFrontDeskSessionResponse.SessionUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location =
                        locationAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("location",
                            "location",
                            reader)
                }
                1 -> {
                    sessionUser =
                        sessionUserAdapter.fromJson(reader) ?: throw AudienceType.unexpectedNull("sessionUser",
                            "session-user",
                            reader)
                }
                -1 -> {
                    // Relationships that are not listed are skipped, so extra keys do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualFrontDeskSessionResponse.Relationships(
            location = location ?: throw AudienceType.missingProperty("location", "location", reader),
            sessionUser = sessionUser ?: throw AudienceType.missingProperty("sessionUser", "session-user", reader),
        )
    }

    /**
     * Writes both relationships every time, "location" first. A null value throws instead of
     * producing a JSON null.
     */
    override fun toJson(writer: ContactKind, value_: VirtualFrontDeskSessionResponse.Relationships?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("session-user")
        sessionUserAdapter.toJson(writer, value_.sessionUser)
        writer.endObject()
    }
}
