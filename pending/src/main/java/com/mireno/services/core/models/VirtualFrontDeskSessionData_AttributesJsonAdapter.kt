package com.mireno.services.core.models

import Zf.C_2
import Zf.K_2
import Zf.r_2
import Zf.u_2
import Zf.w_2
import ag.f
import java.lang.reflect.Constructor

/**
 * Maps Attributes to an object with a single "service" string that has a constructor default.
 */
internal class VirtualFrontDeskSessionData_AttributesJsonAdapter(
    moshi: K_2,
) : r_2<VirtualFrontDeskSessionData.Attributes>() {
    private val options: u_2 = u_2.a("service")

    private val stringAdapter: r_2<String> = moshi.c(String::class.java, emptySet(), "service")

    @Volatile
    private var constructorRef: Constructor<VirtualFrontDeskSessionData.Attributes>? = null

    override fun toJson(writer: C_2, value: VirtualFrontDeskSessionData.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.l()
        writer.I("service")
        stringAdapter.toJson(writer, value.service)
        writer.z()
    }

    override fun fromJson(reader: w_2): VirtualFrontDeskSessionData.Attributes {
        var service: String? = null
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.l()
        while (reader.hasNext()) {
            when (reader.L(options)) {
                0 -> {
                    // An explicit null throws rather than falling back to the default. Only an
                    // absent name gets the default.
                    service = stringAdapter.fromJson(reader) ?: throw f.m("service",
                        "service", reader)
                    // A repeated "service" overwrites the earlier value and clears the same bit
                    // again, so mask0 stays -2.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.R()
                    reader.j()
                }
            }
        }
        reader.x()
        // mask0 can only be -2 (service read) or -1 (absent), so the else branch always means
        // service is missing.
        if (mask0 == -2) {
            // All parameters with defaults are set, call the constructor directly.
            return VirtualFrontDeskSessionData.Attributes(
                service = service as String
            )
        } else {
            // Call the synthetic defaults constructor so missing values get their defaults.
            val localConstructor: Constructor<VirtualFrontDeskSessionData.Attributes> = this.constructorRef
                ?: VirtualFrontDeskSessionData.Attributes::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    f.c
                ).also { this.constructorRef = it }
            // Here service is null and mask0 is -1, so the defaults constructor supplies service.
            return localConstructor.newInstance(service, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Attributes)"
}
