/*
 * Converts VirtualFrontDeskSessionData.Relationships to and from a JSON object with optional
 * invite and location keys, both holding Data objects read and written through one shared adapter.
 * Each key has its own bit in a mask. This lets reading tell a key that was absent, which keeps
 * the constructor's default, from one present with a JSON null, which stores null. When both keys
 * were present the regular constructor is used; otherwise a cached reflective constructor receives
 * the mask.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VirtualFrontDeskSessionData_RelationshipsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VirtualFrontDeskSessionData.Relationships>() {
    /**
     * Index 0 is invite and index 1 is location, matching the mask values 1 and 2 cleared in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invite", "location")

    /**
     * Both fields share this adapter because they have the same type; its results are stored
     * without a null check, so a null it returns is kept as null.
     */
    private val nullableDataAdapter: JsonAdapter<VirtualFrontDeskSessionData.Data?> =
        moshi.adapter(VirtualFrontDeskSessionData.Data::class.java, emptySet(), "invite")

    @Volatile
    private var constructorRef: Constructor<VirtualFrontDeskSessionData.Relationships>? = null

    override fun toJson(writer: JsonWriter, value: VirtualFrontDeskSessionData.Relationships?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("invite")
        nullableDataAdapter.toJson(writer, value.invite)
        writer.name("location")
        nullableDataAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionData.Relationships {
        var invite: VirtualFrontDeskSessionData.Data? = null
        var location: VirtualFrontDeskSessionData.Data? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key clears its bit even when its value is null, so an explicit
                    // null replaces the default.
                    invite = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    location = nullableDataAdapter.fromJson(reader)
                    // With both keys mask0 goes -1 to -2 to -4; with only location present it ends
                    // as -3.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both keys appeared; -1, -2 and -3 mean at least one is missing and lead to the
        // defaults constructor.
        if (mask0 == -4) {
            // All parameters with defaults are set, call the constructor directly.
            return VirtualFrontDeskSessionData.Relationships(
                invite = invite,
                location = location
            )
        } else {
            // Call the synthetic defaults constructor so missing values get their defaults.
            val localConstructor: Constructor<VirtualFrontDeskSessionData.Relationships> = this.constructorRef
                ?: VirtualFrontDeskSessionData.Relationships::class.java.getDeclaredConstructor(
                    VirtualFrontDeskSessionData.Data::class.java,
                    VirtualFrontDeskSessionData.Data::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which of invite and location to replace
            // with defaults; the final null is the marker parameter.
            return localConstructor.newInstance(invite, location, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Relationships)"
}
