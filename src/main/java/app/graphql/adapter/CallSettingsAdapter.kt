/*
 * Converts a VirtualFrontDesk2 to and from GraphQL response JSON. The object holds one top-level
 * enabled flag and three nested settings objects, and each nested object has its own adapter
 * wrapped in obj(false), which opens and closes that object's braces around it. fromJson fills one
 * nullable local per key in whatever order the keys arrive, then requires all four. toJson writes
 * the four keys in a fixed order. Neither method opens or closes the enclosing object, so the
 * caller must already be inside it.
 */
package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile2
import app.graphql.EmployeeCallInitiationFromMobile2
import app.graphql.VirtualFrontDesk2
import app.graphql.VisitorCallInitiationFromMobile2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CallSettingsAdapter: Adapter<VirtualFrontDesk2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VirtualFrontDesk2 {
        var enabled: Boolean? = null
        var visitorCallInitiationFromMobile: VisitorCallInitiationFromMobile2? = null
        var employeeCallInitiationFromMobile: EmployeeCallInitiationFromMobile2? = null
        var employeeCallAnsweringFromMobile: EmployeeCallAnsweringFromMobile2? = null

        // Walks the keys of the current object: selectName yields the position of a key listed in
        // RESPONSE_NAMES, and any result without a branch ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> visitorCallInitiationFromMobile = EnabledAndCreateAdapter.obj(false).fromJson(reader, customScalarAdapters)
                2 -> employeeCallInitiationFromMobile = CreateToggleAdapter.obj(false).fromJson(reader, customScalarAdapters)
                3 -> employeeCallAnsweringFromMobile = EnabledFlagAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws a NullPointerException when its key never appeared. For example, a
        // response lacking employeeCallAnsweringFromMobile fails here even when the other three
        // fields parsed.
        return VirtualFrontDesk2(
            enabled = enabled!!,
            visitorCallInitiationFromMobile = visitorCallInitiationFromMobile!!,
            employeeCallInitiationFromMobile = employeeCallInitiationFromMobile!!,
            employeeCallAnsweringFromMobile = employeeCallAnsweringFromMobile!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VirtualFrontDesk2) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

        writer.name("visitorCallInitiationFromMobile")
        EnabledAndCreateAdapter.obj(false).toJson(writer, customScalarAdapters, value.visitorCallInitiationFromMobile)

        writer.name("employeeCallInitiationFromMobile")
        CreateToggleAdapter.obj(false).toJson(writer, customScalarAdapters, value.employeeCallInitiationFromMobile)

        writer.name("employeeCallAnsweringFromMobile")
        EnabledFlagAdapter4.obj(false).toJson(writer, customScalarAdapters, value.employeeCallAnsweringFromMobile)
    }

    /**
     * Positions in this list are the branch numbers in fromJson, so reordering it without changing
     * the when would send fields to the wrong adapters.
     */
    val RESPONSE_NAMES = listOf("enabled", "visitorCallInitiationFromMobile", "employeeCallInitiationFromMobile", "employeeCallAnsweringFromMobile")
}
