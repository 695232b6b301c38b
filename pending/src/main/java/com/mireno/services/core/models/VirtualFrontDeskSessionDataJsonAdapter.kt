package com.mireno.services.core.models

import Zf.C_2
import Zf.K_2
import Zf.r_2
import Zf.u_2
import Zf.w_2
import ag.f
import java.lang.reflect.Constructor

/**
 * Maps VirtualFrontDeskSessionData to an object with "type", "attributes" and "relationships".
 * Only type can fall back to a constructor default. The other two are required.
 */
internal class VirtualFrontDeskSessionDataJsonAdapter(
    moshi: K_2,
) : r_2<VirtualFrontDeskSessionData>() {
    /**
     * The index of each name here is its when branch in fromJson: 0 type, 1 attributes, 2
     * relationships. Reordering the names without the branches mixes up the fields.
     */
    private val options: u_2 = u_2.a("type", "attributes", "relationships")

    private val stringAdapter: r_2<String> = moshi.c(String::class.java, emptySet(), "type")

    private val attributesAdapter: r_2<VirtualFrontDeskSessionData.Attributes> =
        moshi.c(VirtualFrontDeskSessionData.Attributes::class.java, emptySet(), "attributes")

    private val relationshipsAdapter: r_2<VirtualFrontDeskSessionData.Relationships> =
        moshi.c(VirtualFrontDeskSessionData.Relationships::class.java, emptySet(), "relationships")

    /**
     * Cached after the first reflective lookup. Threads racing here may each look it up, but they
     * store equivalent constructors, so only the lookup is repeated.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualFrontDeskSessionData>? = null

    override fun toJson(writer: C_2, value: VirtualFrontDeskSessionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.l()
        writer.I("type")
        stringAdapter.toJson(writer, value.type)
        writer.I("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.I("relationships")
        relationshipsAdapter.toJson(writer, value.relationships)
        writer.z()
    }

    override fun fromJson(reader: w_2): VirtualFrontDeskSessionData {
        var type: String? = null
        var attributes: VirtualFrontDeskSessionData.Attributes? = null
        var relationships: VirtualFrontDeskSessionData.Relationships? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.l()
        while (reader.hasNext()) {
            when (reader.L(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw f.m("type",
                        "type", reader)
                    // Bit 0 tracks type. Clearing it gives -1 and ~1 = -2, the value tested after
                    // the loop.
                    mask0 = mask0 and 1.inv()
                }
                // Attributes is never defaulted. A null throws here, and an absent name throws
                // when the result is built.
                1 -> attributes = attributesAdapter.fromJson(reader) ?: throw f.m("attributes",
                    "attributes", reader)
                2 -> relationships = relationshipsAdapter.fromJson(reader) ?: throw f.m("relationships",
                    "relationships", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.R()
                    reader.j()
                }
            }
        }
        reader.x()
        // -2 means type was read, so type as String cannot fail, because a null type throws while
        // reading.
        if (mask0 == -2) {
            // All parameters with defaults are set, call the constructor directly.
            return VirtualFrontDeskSessionData(
                type = type as String,
                attributes = attributes ?: throw f.g("attributes", "attributes",
                    reader),
                relationships = relationships ?: throw f.g("relationships",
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
                    f.c
                ).also { this.constructorRef = it }
            // Reached only when type was absent. Type is passed as null with bit 0 still set, so
            // the constructor applies its default. The trailing null fills the last declared
            // parameter.
            return localConstructor.newInstance(
                type,
                attributes ?: throw f.g("attributes", "attributes", reader),
                relationships ?: throw f.g("relationships", "relationships", reader),
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData)"
}
