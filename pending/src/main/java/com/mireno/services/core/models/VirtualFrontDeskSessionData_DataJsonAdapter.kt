package com.mireno.services.core.models

import Zf.C_2
import Zf.K_2
import Zf.r_2
import Zf.u_2
import Zf.w_2
import ag.f

/**
 * Wraps one required "data" object. No property has a default, so there is no mask and no
 * reflective constructor.
 */
internal class VirtualFrontDeskSessionData_DataJsonAdapter(
    moshi: K_2,
) : r_2<VirtualFrontDeskSessionData.Data>() {
    private val options: u_2 = u_2.a("data")

    private val typeAdapter: r_2<VirtualFrontDeskSessionData.Type> =
        moshi.c(VirtualFrontDeskSessionData.Type::class.java, emptySet(), "data")

    override fun toJson(writer: C_2, value: VirtualFrontDeskSessionData.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.l()
        writer.I("data")
        typeAdapter.toJson(writer, value.data)
        writer.z()
    }

    override fun fromJson(reader: w_2): VirtualFrontDeskSessionData.Data {
        var data_: VirtualFrontDeskSessionData.Type? = null
        reader.l()
        while (reader.hasNext()) {
            when (reader.L(options)) {
                // A null "data" throws here, and a missing one throws when the result is built.
                0 -> data_ = typeAdapter.fromJson(reader) ?: throw f.m("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.R()
                    reader.j()
                }
            }
        }
        reader.x()
        return VirtualFrontDeskSessionData.Data(
            data = data_ ?: throw f.g("data_", "data", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Data)"
}
