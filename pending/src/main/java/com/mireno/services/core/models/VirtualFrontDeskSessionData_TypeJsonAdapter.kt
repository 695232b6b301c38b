package com.mireno.services.core.models

import Zf.C_2
import Zf.K_2
import Zf.r_2
import Zf.u_2
import Zf.w_2
import ag.f

/**
 * Type has no defaults. Both "type" and "id" must be present and non-null, or fromJson throws.
 */
internal class VirtualFrontDeskSessionData_TypeJsonAdapter(
    moshi: K_2,
) : r_2<VirtualFrontDeskSessionData.Type>() {
    private val options: u_2 = u_2.a("type", "id")

    private val stringAdapter: r_2<String> = moshi.c(String::class.java, emptySet(), "type")

    /**
     * Built on the primitive int type, so a JSON null for id throws below instead of yielding
     * null.
     */
    private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toJson(writer: C_2, value: VirtualFrontDeskSessionData.Type?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.l()
        writer.I("type")
        stringAdapter.toJson(writer, value.type)
        writer.I("id")
        intAdapter.toJson(writer, value.id)
        writer.z()
    }

    override fun fromJson(reader: w_2): VirtualFrontDeskSessionData.Type {
        var type: String? = null
        // Boxed as Int? so that null can mean "not yet read". 0 is a valid id and cannot play that
        // role.
        var id: Int? = null
        reader.l()
        while (reader.hasNext()) {
            when (reader.L(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw f.m("type",
                    "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw f.m("id", "id",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.R()
                    reader.j()
                }
            }
        }
        reader.x()
        return VirtualFrontDeskSessionData.Type(
            type = type ?: throw f.g("type", "type", reader),
            id = id ?: throw f.g("id", "id", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Type)"
}
