/*
 * Converts a VirtualFrontDeskSessionData to and from a JSON object with the keys type, attributes
 * and relationships, handing each value to an adapter obtained from the Moshi instance given at
 * construction. Reading accepts the keys in any order and skips unknown keys. A bit mask records
 * whether type was read, because it is the only field here with a default. When type was read the
 * normal constructor is called; otherwise a reflective defaults constructor, looked up once and
 * cached in constructorRef, fills in the default.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VirtualFrontDeskSessionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VirtualFrontDeskSessionData>() {
    /**
     * Indices 0, 1 and 2 of these names are the cases matched by selectName in fromJson, so
     * reordering the names requires reordering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "attributes", "relationships")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val attributesAdapter: JsonAdapter<VirtualFrontDeskSessionData.Attributes> =
        moshi.adapter(VirtualFrontDeskSessionData.Attributes::class.java, emptySet(), "attributes")

    private val relationshipsAdapter: JsonAdapter<VirtualFrontDeskSessionData.Relationships> =
        moshi.adapter(VirtualFrontDeskSessionData.Relationships::class.java, emptySet(), "relationships")

    /**
     * Caches the reflective constructor used when type is absent; volatile makes a lookup stored
     * on one thread visible to others, and a race between first reads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualFrontDeskSessionData>? = null

    override fun toJson(writer: JsonWriter, value: VirtualFrontDeskSessionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value.relationships)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionData {
        var type: String? = null
        var attributes: VirtualFrontDeskSessionData.Attributes? = null
        var relationships: VirtualFrontDeskSessionData.Relationships? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for type fails at once rather than falling back to the default;
                    // only an absent key gets the default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    // Clearing bit 0 takes mask0 from -1 to -2, the value tested after the loop.
                    mask0 = mask0 and 1.inv()
                }
                // attributes and relationships have no mask bit, so an absent key is reported
                // after the loop through missingProperty, while a JSON null is reported here
                // through unexpectedNull.
                1 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                    "attributes", reader)
                2 -> relationships = relationshipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationships",
                    "relationships", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so type holds a non-null string and the cast below cannot
        // fail; -1 means type never appeared.
        if (mask0 == -2) {
            // All parameters with defaults are set, call the constructor directly.
            return VirtualFrontDeskSessionData(
                type = type as String,
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                    reader),
                relationships = relationships ?: throw Util.missingProperty("relationships",
                    "relationships", reader)
            )
        } else {
            // Call the synthetic defaults constructor so missing values get their defaults.
            val localConstructor: Constructor<VirtualFrontDeskSessionData> = this.constructorRef
                ?: VirtualFrontDeskSessionData::class.java.getDeclaredConstructor(
                    String::class.java,
                    VirtualFrontDeskSessionData.Attributes::class.java,
                    VirtualFrontDeskSessionData.Relationships::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // On this path type is null and mask0 is still -1, so the set bit 0 makes the
            // constructor ignore that null and use the declared default; the trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                type,
                attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
                relationships ?: throw Util.missingProperty("relationships", "relationships", reader),
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData)"
}
