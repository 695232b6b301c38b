/*
 * Converts a VirtualFrontDesk settings object to and from JSON: an enabled flag and three nested
 * objects, each handled by its own adapter wrapped with obj(false). fromJson collects whichever of
 * the four names appear, in any order, into nullable locals and then requires all four. toJson
 * writes them in RESPONSE_NAMES order into the object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile
import app.graphql.EmployeeCallInitiationFromMobile
import app.graphql.VirtualFrontDesk
import app.graphql.VisitorCallInitiationFromMobile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CallInitiationSettingsAdapter : Adapter<VirtualFrontDesk> {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * without reordering the branches would put values into the wrong locals.
     */
    val RESPONSE_NAMES = listOf(
        "enabled",
        "visitorCallInitiationFromMobile",
        "employeeCallInitiationFromMobile",
        "employeeCallAnsweringFromMobile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VirtualFrontDesk {
        var enabled: Boolean? = null
        var visitorCallInitiationFromMobile: VisitorCallInitiationFromMobile? = null
        var employeeCallInitiationFromMobile: EmployeeCallInitiationFromMobile? = null
        var employeeCallAnsweringFromMobile: EmployeeCallAnsweringFromMobile? = null
        // The loop handles one matching field per pass; if a name repeats, the later value
        // replaces the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> visitorCallInitiationFromMobile =
                    EnabledCreateAdapter.obj(false).fromJson(reader, customScalarAdapters)

                2 -> employeeCallInitiationFromMobile =
                    EnabledCreateAdapter2.obj(false).fromJson(reader, customScalarAdapters)

                3 -> employeeCallAnsweringFromMobile =
                    EnabledStateAdapter4.obj(false).fromJson(
                        reader,
                        customScalarAdapters
                    )

                else -> break
            }
        }
        // Every field is required: if any of the four was missing, its !! throws
        // NullPointerException and no partial VirtualFrontDesk is built.
        return VirtualFrontDesk(
            enabled = enabled!!,
            visitorCallInitiationFromMobile = visitorCallInitiationFromMobile!!,
            employeeCallInitiationFromMobile = employeeCallInitiationFromMobile!!,
            employeeCallAnsweringFromMobile = employeeCallAnsweringFromMobile!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VirtualFrontDesk) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

        // Each nested value is written through the same obj(false) wrapper used for reading, so it
        // appears as its own JSON object.
        writer.name("visitorCallInitiationFromMobile")
        EnabledCreateAdapter.obj(false).toJson(
            writer,
            customScalarAdapters,
            value.visitorCallInitiationFromMobile
        )

        writer.name("employeeCallInitiationFromMobile")
        EnabledCreateAdapter2.obj(false).toJson(
            writer,
            customScalarAdapters,
            value.employeeCallInitiationFromMobile
        )

        writer.name("employeeCallAnsweringFromMobile")
        EnabledStateAdapter4.obj(false).toJson(
            writer,
            customScalarAdapters,
            value.employeeCallAnsweringFromMobile
        )
    }
}
