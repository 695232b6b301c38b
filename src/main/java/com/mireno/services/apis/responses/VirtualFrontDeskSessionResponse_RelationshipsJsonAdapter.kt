/*
 * Converts the JSON object holding location and session-user to and from
 * VirtualFrontDeskSessionResponse.Relationships. Both values are objects parsed by the Location
 * and SessionUser adapters obtained from the same Moshi instance. This adapter only routes each
 * key to the right nested adapter and checks that both keys were seen. Output always writes
 * location before session-user.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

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
    moshi: Moshi,
) : JsonAdapter<VirtualFrontDeskSessionResponse.Relationships>() {

    /**
     * Index 0 is location and index 1 is session-user, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "session-user")

    private val locationAdapter: JsonAdapter<VirtualFrontDeskSessionResponse.Location> = moshi.adapter(
        VirtualFrontDeskSessionResponse.Location::class.java,
        emptySet(),
        "location"
    )

    /**
     * Resolved at construction like the location adapter, so the Moshi instance passed in must be
     * able to supply both.
     */
    private val sessionUserAdapter: JsonAdapter<VirtualFrontDeskSessionResponse.SessionUser> = moshi.adapter(
        VirtualFrontDeskSessionResponse.SessionUser::class.java,
        emptySet(),
        "sessionUser"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(VirtualFrontDeskSessionResponse.Relationships)"

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionResponse.Relationships {
        var location: VirtualFrontDeskSessionResponse.Location? = null
        var sessionUser: VirtualFrontDeskSessionResponse.SessionUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location =
                        locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                            "location",
                            reader)
                }
                1 -> {
                    // The error carries both the Kotlin name sessionUser and the JSON key
                    // session-user, so either can be searched for.
                    sessionUser =
                        sessionUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionUser",
                            "session-user",
                            reader)
                }
                -1 -> {
                    // Names must match exactly, so a key spelled differently, such as
                    // session_user, lands here and is skipped rather than matched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only location present, the build fails on sessionUser, because location is checked
        // first and passes.
        return VirtualFrontDeskSessionResponse.Relationships(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            sessionUser = sessionUser ?: throw Util.missingProperty("sessionUser", "session-user", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VirtualFrontDeskSessionResponse.Relationships?) {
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
