package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile2
import app.graphql.EmployeeCallInitiationFromMobile2
import app.graphql.VirtualFrontDesk2
import app.graphql.VisitorCallInitiationFromMobile2
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

/**
 * Reads the VirtualFrontDesk2 settings, made of one flag and three nested objects. Each nested
 * object has its own adapter.
 */
object CallSettingsAdapter: Adapter<VirtualFrontDesk2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VirtualFrontDesk2 {
        var enabled: Boolean? = null
        var visitorCallInitiationFromMobile: VisitorCallInitiationFromMobile2? = null
        var employeeCallInitiationFromMobile: EmployeeCallInitiationFromMobile2? = null
        var employeeCallAnsweringFromMobile: EmployeeCallAnsweringFromMobile2? = null

        while (true) {
            // Branch indices follow the order of RESPONSE_NAMES. Reordering that list without the
            // branches would send fields to the wrong adapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> visitorCallInitiationFromMobile = Adapters.obj(EnabledAndCreateAdapter, false).fromJson(reader, customScalarAdapters)
                2 -> employeeCallInitiationFromMobile = Adapters.obj(CreateToggleAdapter, false).fromJson(reader, customScalarAdapters)
                3 -> employeeCallAnsweringFromMobile = Adapters.obj(EnabledFlagAdapter4, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required, and any one that is absent makes its !! throw a
        // NullPointerException.
        return VirtualFrontDesk2(
            enabled = enabled!!,
            visitorCallInitiationFromMobile = visitorCallInitiationFromMobile!!,
            employeeCallInitiationFromMobile = employeeCallInitiationFromMobile!!,
            employeeCallAnsweringFromMobile = employeeCallAnsweringFromMobile!!
        )
    }

    /**
     * Writes fields in the same order as RESPONSE_NAMES, using the same adapters as fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VirtualFrontDesk2) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

        writer.name("visitorCallInitiationFromMobile")
        Adapters.obj(EnabledAndCreateAdapter, false).toJson(writer, customScalarAdapters, value.visitorCallInitiationFromMobile)

        writer.name("employeeCallInitiationFromMobile")
        Adapters.obj(CreateToggleAdapter, false).toJson(writer, customScalarAdapters, value.employeeCallInitiationFromMobile)

        writer.name("employeeCallAnsweringFromMobile")
        Adapters.obj(EnabledFlagAdapter4, false).toJson(writer, customScalarAdapters, value.employeeCallAnsweringFromMobile)
    }

    val RESPONSE_NAMES = listOf("enabled", "visitorCallInitiationFromMobile", "employeeCallInitiationFromMobile", "employeeCallAnsweringFromMobile")
}
